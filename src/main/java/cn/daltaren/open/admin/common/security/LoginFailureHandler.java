/*
 * Answers a failed Spring Security authentication: it first writes a login-log entry with the
 * failure message and no user name, then sends that same message to the client as a failed Result.
 */
package cn.daltaren.open.admin.common.security;

import cn.daltaren.open.admin.common.domain.ErrorCode;
import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.util.LogUtil;
import cn.daltaren.open.admin.system.service.SysLogininforService;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

/**
 * 登录失败处理：记入登录日志，并以JSON返回失败结果，错误码为 sys_us_002。用户名尚未解密，日志中为空
 */
@Component
public class LoginFailureHandler implements AuthenticationFailureHandler {

    private final ObjectMapper objectMapper;

    private final SysLogininforService sysLogininforService;

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException exception) throws IOException {
        // If saving the log throws, the JSON answer is never written, because the write comes
        // after it.
        LogUtil.saveLoginLog(sysLogininforService, null, LogUtil.LOGIN_ERROR, exception.getMessage());
        // The exception's own message is what the client sees; no status is set on the response.
        JsonResponse.write(response, objectMapper, Result.fail(ErrorCode.USER_CODE_ERROR.code(), exception.getMessage()));
    }

    public LoginFailureHandler(final ObjectMapper objectMapper, final SysLogininforService sysLogininforService) {
        this.objectMapper = objectMapper;
        this.sysLogininforService = sysLogininforService;
    }
}
