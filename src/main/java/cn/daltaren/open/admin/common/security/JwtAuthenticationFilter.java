/*
 * Runs once per request and turns the login account that JwtService finds for the request into the
 * Spring Security authentication for the rest of that request. A request with no account passes on
 * unchanged, and the authorization step later refuses it if its path is protected.
 */
package cn.daltaren.open.admin.common.security;

import cn.daltaren.open.admin.common.domain.LoginAccount;
import cn.daltaren.open.admin.common.service.JwtService;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * JWT认证过滤器：请求头中的令牌对应的登录用户放入安全上下文，没有或无效的令牌不设置身份
 */
public class JwtAuthenticationFilter extends OncePerRequestFilter {

    private final JwtService jwtService;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        LoginAccount loginAccount = jwtService.getLoginAccount(request);
        // An identity already in the context is left in place.
        if (loginAccount != null && SecurityContextHolder.getContext().getAuthentication() == null) {
            // verifyToken is given the account before the account becomes the authentication.
            jwtService.verifyToken(loginAccount);
            UsernamePasswordAuthenticationToken authentication =
                    new UsernamePasswordAuthenticationToken(loginAccount, null, loginAccount.getAuthorities());
            // Details record the caller's remote address and session id, if there is one.
            authentication.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));
            SecurityContextHolder.getContext().setAuthentication(authentication);
        }
        // Always continues the chain; refusal is left to the later authorization check.
        filterChain.doFilter(request, response);
    }

    public JwtAuthenticationFilter(final JwtService jwtService) {
        this.jwtService = jwtService;
    }
}
