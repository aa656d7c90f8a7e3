/*
 * Checks a captcha before a POST to /login reaches the rest of the filter chain. The request body
 * is parsed as JSON, the "code" and "uuid" fields are looked up in the Redis captcha hash, the
 * entry is deleted, and the stored code is compared ignoring case. Any failure goes to the
 * LoginFailureHandler and stops the chain there. All other requests pass through untouched.
 */
package cn.daltaren.open.admin.common.security;

import cn.daltaren.open.admin.common.constant.RedisKeyConstant;
import cn.daltaren.open.admin.common.exception.CaptchaException;
import cn.daltaren.open.admin.common.service.RedisService;
import cn.daltaren.open.admin.common.util.RequestUtil;

import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 验证码校验过滤器
 *
 */
@Component
@RequiredArgsConstructor
public class CaptchaFilter extends OncePerRequestFilter {

    private static final Logger log = LoggerFactory.getLogger(CaptchaFilter.class);
    private final RedisService redisService;
    private final LoginFailureHandler loginFailureHandler;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        String url = request.getRequestURI();
        // getRequestURI includes any context path and excludes the query string, so only an exact
        // "/login" path sent with POST is checked.
        if ("/login".equals(url) && request.getMethod().equals("POST")) {
            try {
                // 校验验证码
                validate(request);

            } catch (CaptchaException e) {
                // Returning without calling the chain means the login itself never runs when the
                // captcha fails.
                loginFailureHandler.onAuthenticationFailure(request, response, e);
                return;
            }
        }

        filterChain.doFilter(request, response);
    }

    // 校验验证码逻辑
    private void validate(HttpServletRequest request) throws CaptchaException {
        try {
            String body = RequestUtil.getBodyString(request);
            JSONObject json = JSONObject.parseObject(body);
            String code = json.getString("code");
            String key = json.getString("uuid");
            // A missing or blank field fails before Redis is touched, so no stored captcha is
            // spent.
            if (StringUtils.isBlank(code) || StringUtils.isBlank(key)) {
                throw new CaptchaException("验证码错误");
            }
            Object keyCode = redisService.hget(RedisKeyConstant.CAPTCHA_KEY, key);
            // The entry is removed as soon as it is read, so a code is tried once; a wrong guess
            // spends it too.
            redisService.hdel(RedisKeyConstant.CAPTCHA_KEY, key);
            // keyCode is null when the uuid was never issued, has expired or was already used;
            // "aB3x" matches a stored "AB3X".
            if (keyCode == null || !code.equalsIgnoreCase(keyCode.toString())) {
                throw new CaptchaException("验证码错误");
            }
        } catch (Exception e) {
            // Every exception is rewrapped, including the CaptchaExceptions thrown above, which
            // keep their message; an unparsable body or a JSON null from an empty body also ends
            // here.
            throw new CaptchaException(e.getMessage());
        }
    }
}
