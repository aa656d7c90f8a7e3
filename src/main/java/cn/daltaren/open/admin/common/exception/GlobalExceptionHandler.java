/*
 * Turns exceptions escaping controllers into Result bodies. Spring picks the handler whose
 * declared type is closest to the thrown one, so the RuntimeException handler only serves
 * exceptions that no narrower handler matches; FailedReqeustException, for example, goes to its
 * own handler. Handlers without @ResponseStatus leave the status at 200, so callers read success
 * or failure from the Result code; only FailedReqeustException yields 400.
 */
package cn.daltaren.open.admin.common.exception;

import cn.daltaren.open.admin.common.domain.ErrorCode;
import cn.daltaren.open.admin.common.domain.Result;

import io.jsonwebtoken.JwtException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常捕获
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * security权限异常
     */
    @ExceptionHandler(value = AccessDeniedException.class)
    public Result handler(AccessDeniedException e) {
        e.printStackTrace();
        log.info("security权限不足：{}", e.getMessage());
        // The code is sys_us_003, and the text is the Spring Security message rather than a fixed
        // string.
        return Result.fail(ErrorCode.USER_ACCESS_ERROR.code(), e.getMessage());
    }

    /**
     * jwt认证异常
     */
    @ExceptionHandler(value = JwtException.class)
    public Result handler(JwtException e) {
        e.printStackTrace();
        log.info("登录状态已过期：{}", e.getMessage());
        // An expired or invalid token yields the fixed unauthorized result instead of the
        // exception's message.
        return Result.unauthorized();
    }

    /**
     * 自定义可预见业务异常
     */
    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(value = ServiceException.class)
    public Result handler(ServiceException e) {
        log.info("业务异常：{}", e.getMessage());
        // Every ServiceException, whatever its cause, is reported with the sys_us_001 code and its
        // own message.
        return Result.fail(ErrorCode.USER_PWD_ERROR.code(), e.getMessage());
    }

    /**
     * 请求被拒绝：以HTTP 400返回异常自带的结果
     */
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ExceptionHandler(value = FailedReqeustException.class)
    public Result handler(FailedReqeustException e) {
        log.info("请求被拒绝：{}", e.getMessage());
        return e.getResult();
    }

    /**
     * 实体校验异常
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    public Result handler(MethodArgumentNotValidException e){
        log.info("实体校验异常：{}", e.getMessage());
        BindingResult bindingResult = e.getBindingResult();
        // Only the first validation error's message is returned; with two invalid fields the
        // client sees one.
        ObjectError objectError = bindingResult.getAllErrors().stream().findFirst().get();
        return Result.fail(ErrorCode.ENTITY_VALID_ERROR.code(), objectError.getDefaultMessage());
    }

    /**
     * Assert断言异常
     */
    @ExceptionHandler(value = IllegalArgumentException.class)
    public Result handler(IllegalArgumentException e){
        log.error("Assert异常：{}", e.getMessage());
        return Result.fail(ErrorCode.UNKNOWN.code(), e.getMessage());
    }

    /**
     * 运行时异常
     */
    @ExceptionHandler(value = RuntimeException.class)
    public Result handler(RuntimeException e){
        // Catch-all for the remaining runtime exceptions, logged at error level and reported as
        // glb_unknown.
        log.error("运行时异常：{}", e);
        return Result.fail(ErrorCode.UNKNOWN.code(), e.getMessage());
    }
}
