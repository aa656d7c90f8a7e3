/*
 * Builds the reply that handlers return. Each factory leads into success(T) or fail(String,
 * String), so a failure never carries data and a success always carries SUCCESS_CODE, the text
 * "OK" from HttpStatus.OK.name(). Getters and setters let JSON libraries read and fill it.
 */
package cn.daltaren.open.admin.common.domain;

import java.io.Serial;
import java.io.Serializable;

import org.springframework.http.HttpStatus;

/**
 * Answer of every handler: a string code, a message and the data. Success carries the code OK,
 * a refusal FAIL or the code it is given.
 */
public class Result<T> implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 成功码
     */
    public static final String SUCCESS_CODE = HttpStatus.OK.name();

    /**
     * 失败码
     */
    public static final String FAIL_CODE = "FAIL";

    private String code;

    private String msg;

    private T data;

    public Result(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> Result<T> success() {
        // Success with no data: data is null.
        return success(null);
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(SUCCESS_CODE, "操作成功", data);
    }

    /**
     * Another name for success(T); the result is the same.
     */
    public static <T> Result<T> succ(T data) {
        return success(data);
    }

    public static <T> Result<T> fail() {
        // fail() gives the code FAIL with the message 操作失败.
        return fail("操作失败");
    }

    public static <T> Result<T> fail(String msg) {
        return fail(FAIL_CODE, msg);
    }

    public static <T> Result<T> fail(String code, String msg) {
        return new Result<>(code, msg, null);
    }

    /**
     * 未登录或登录已过期
     */
    public static <T> Result<T> unauthorized() {
        // The code comes from ErrorCode rather than FAIL, so this refusal carries a code of its
        // own.
        return fail(ErrorCode.UNAUTHORIZED.code(), "未登录或登录已过期");
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
