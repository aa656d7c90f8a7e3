/*
 * Unchecked exception that builds its own Result from "BAD_REQUEST" and the message.
 * GlobalExceptionHandler returns that Result as the body with HTTP 400, and setResult can replace
 * it before the exception is thrown.
 */
package cn.daltaren.open.admin.common.exception;

import cn.daltaren.open.admin.common.domain.Result;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(value = HttpStatus.BAD_REQUEST, reason = "The request you send to Server was failed")
public class FailedReqeustException extends RuntimeException{
    private static final long serialVersionUID = 1L;

    private Result result;

    public FailedReqeustException(String message){
        super(message);
        this.result = Result.fail(HttpStatus.BAD_REQUEST.name(),message);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
