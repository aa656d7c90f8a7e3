/*
 * Builds the filter chain for all requests: no server session and no CSRF token, the listed paths
 * open, the rest needing an identity that JwtAuthenticationFilter sets from the token. A refusal
 * is written as a JSON Result rather than a redirect or an error page, and method-level
 * @PreAuthorize checks are switched on. The password encoder and the authentication manager are
 * exposed as beans for other code to inject.
 */
package cn.daltaren.open.admin.common.config;

import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.security.CaptchaFilter;
import cn.daltaren.open.admin.common.security.JsonResponse;
import cn.daltaren.open.admin.common.security.JwtAuthenticationFilter;
import cn.daltaren.open.admin.common.service.JwtService;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Stateless security: the captcha, key, login, sync and /profile paths are open, everything else
 * needs the JWT. CaptchaFilter checks POST /login before the login filter.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig {

    /**
     * /error is open so that an error forwarded there is shown instead of being replaced by the
     * unauthorized JSON.
     */
    private static final String[] ANONYMOUS = {
            "/login", "/captchaImage", "/getEncryptKey", "/system/api/interface/sync", "/profile/**", "/error"
    };

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, CaptchaFilter captchaFilter, JwtService jwtService,
                                                   ObjectMapper objectMapper) throws Exception {
        // captchaFilter is added first, then the JWT filter, both ahead of the form login filter.
        // The JWT filter is made here with new rather than as a bean, so Spring Boot does not also
        // register it as a servlet filter. The entry point runs when a protected path is reached
        // with no identity; JsonResponse sets no status, so the code in the body is what marks the
        // refusal.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and()
                .authorizeRequests().antMatchers(ANONYMOUS).permitAll().anyRequest().authenticated()
                .and()
                .exceptionHandling()
                .authenticationEntryPoint((request, response, e) -> JsonResponse.write(response, objectMapper, Result.unauthorized()))
                .and()
                .addFilterBefore(captchaFilter, UsernamePasswordAuthenticationFilter.class)
                .addFilterBefore(new JwtAuthenticationFilter(jwtService), UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Stored passwords must be BCrypt hashes; matching rehashes the given password with the
        // salt held inside the stored hash.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public AuthenticationManager authenticationManager(AuthenticationConfiguration configuration) throws Exception {
        // Exposes the manager Spring builds from the user-details service and password encoder
        // beans, which would otherwise stay internal.
        return configuration.getAuthenticationManager();
    }
}
