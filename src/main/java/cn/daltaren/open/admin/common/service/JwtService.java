/*
 * Issues and reads JWTs for logged-in accounts, with settings bound from the "open.admin.jwt"
 * properties. generateToken gives the LoginAccount a random token id, fills in its client IP,
 * location, browser and OS, and caches it under LOGIN_TOKEN_KEY plus that id. It then signs a
 * token that holds the id, the username as subject, and issue and expiry times.
 * getLoginAccount(request) reverses this: header, then verified claims, then id, then cache
 * lookup. verifyToken and setLoginAccount rewrite the cached entry with fresh times, so a session
 * lasts as long as its cache entry is renewed.
 */
package cn.daltaren.open.admin.common.service;

import cn.hutool.core.lang.UUID;
import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;
import cn.daltaren.open.admin.common.constant.RedisKeyConstant;
import cn.daltaren.open.admin.common.domain.LoginAccount;
import cn.daltaren.open.admin.common.util.IpUtils;
import cn.daltaren.open.admin.common.util.RequestUtil;
import cn.daltaren.open.admin.common.util.StringUtils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.io.Decoders;
import io.jsonwebtoken.security.Keys;

import java.security.Key;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * JWT工具类
 */

@Data
@Component
@ConfigurationProperties(prefix = "open.admin.jwt")
public class JwtService {

    /**
     * 过期时间
     */
    private long expire;

    /**
     * 秘钥
     */
    private String secret;

    /**
     * 令牌所在的请求头名称
     */
    private String header;


    /**
     * 刷新阈值的除数（剩余时间不足 expire / multiple 时刷新）
     */
    private long multiple = 4;

    /**
     * Field-injected by name; it holds the cached LoginAccount entries keyed by token id.
     */
    @Resource
    private RedisService redisService;

    /**
     * 生成jwt
     *
     * @param loginUser 用户信息
     */
    public String generateToken(LoginAccount loginUser) {


        //当前时间
        Date nowDate = new Date();

        //过期时间
        Date expireDate = new Date(nowDate.getTime() + 1000 * expire);

        //密钥
        byte[] keyBytes = Decoders.BASE64.decode(secret);
        // The secret must be Base64 and decode to at least 256 bits, or Keys.hmacShaKeyFor throws
        // and no token is issued.
        Key key = Keys.hmacShaKeyFor(keyBytes);


        // 令牌ID
        String uuid = UUID.fastUUID().toString();
        // The id must be set before refreshToken, which builds the cache key from getToken.
        loginUser.setToken(uuid);

        // 设置用户代理信息
        setUserAgent(loginUser);

        // 更新令牌缓存
        refreshToken(loginUser);

        // The JWT carries only the token id; the LoginAccount itself is read back from the cache
        // under LOGIN_TOKEN_KEY plus that id.
        Map<String, Object> claims = new HashMap<>(1);

        // The value stored under LOGIN_USER_KEY is the cache id that getLoginAccount later reads
        // back.
        claims.put(RedisKeyConstant.LOGIN_USER_KEY, uuid);
        return Jwts.builder()
                .setClaims(claims)
                .setHeaderParam("typ", "JWT")
                .setSubject(loginUser.getUsername())
                .setIssuedAt(nowDate)
                .setExpiration(expireDate)
                .signWith(key)
                .compact();
    }

    /**
     * 刷新令牌有效期
     *
     * @param loginUser 登录信息
     */
    public void refreshToken(LoginAccount loginUser) {
        //令牌刷新
        loginUser.setLoginTime(System.currentTimeMillis());
        // loginTime and expireTime are epoch milliseconds; expireTime is what verifyToken measures
        // the remaining time against.
        loginUser.setExpireTime(loginUser.getLoginTime() + 1000 * this.expire);
        // 根据uuid将loginUser缓存
        String userKey = getTokenKey(loginUser.getToken());
        // The same expire value is passed as the entry's lifetime, so the cached account lapses
        // together with expireTime unless it is refreshed.
        redisService.set(userKey, loginUser, expire);
    }

    /**
     * 验证令牌有效期，剩余时间不足 expire / multiple 时自动刷新缓存
     *
     * @param loginUser 登录信息
     */
    public void verifyToken(LoginAccount loginUser) {
        // The stored expireTime is set by refreshToken, so each refresh moves this deadline
        // forward.
        long expireTime = loginUser.getExpireTime();
        long currentTime = System.currentTimeMillis();
        // expire is in seconds and the times in milliseconds. With expire 1000 and multiple 4, the
        // cache is refreshed once 250 seconds or less remain; multiple must not be zero.
        if (expireTime - currentTime <= 1000 * expire / multiple) {
            refreshToken(loginUser);
        }
    }


    /**
     * Example: token id "abc" is stored under LOGIN_TOKEN_KEY followed by "abc".
     */
    private String getTokenKey(String uuid) {
        return RedisKeyConstant.LOGIN_TOKEN_KEY + uuid;
    }

    /**
     * 从令牌中解析数据声明
     *
     * @param jwt 令牌
     * @return 数据声明，解析失败时为null
     */

    private Claims getClaimByToken(String jwt) {

        try {

            // Accepts the header value both with and without the "Bearer " prefix.
            if (jwt.startsWith("Bearer ")) {
                jwt = jwt.substring("Bearer ".length()).trim();
            }
            byte[] keyBytes = Decoders.BASE64.decode(secret);
            Key key = Keys.hmacShaKeyFor(keyBytes);
            // parseClaimsJws throws on a bad signature, a malformed token or a passed expiration,
            // and each of these turns into a null result below.
            return Jwts.parserBuilder()
                    .setSigningKey(key)
                    .build()
                    .parseClaimsJws(jwt)
                    .getBody();
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * 设置用户代理信息
     *
     * @param loginUser 登录信息
     */
    private void setUserAgent(LoginAccount loginUser) {
        // Reads the current request from RequestUtil, so this only works while a request is being
        // handled.
        HttpServletRequest request = RequestUtil.getRequest();
        UserAgent userAgent = UserAgentUtil.parse(request.getHeader("User-Agent"));
        String ip = IpUtils.getIpAddr(request);
        loginUser.setIpaddr(ip);
        loginUser.setLoginLocation(IpUtils.getRealAddressByIP(ip));
        loginUser.setBrowser(userAgent == null ? null : userAgent.getBrowser().getName());
        loginUser.setOs(userAgent == null ? null : userAgent.getOs().getName());
    }

    /**
     * Returns null when the header is empty, when the token fails verification, or when the cache
     * no longer holds the id. A valid signature alone does not restore a session once its cache
     * entry is gone.
     */
    public LoginAccount getLoginAccount(HttpServletRequest request) {
        String token = request.getHeader(header);
        if (StringUtils.isNotEmpty(token)) {
            try {
                Claims claims = getClaimByToken(token);
                if (claims == null) {
                    return null;
                }
                String uuid = (String) claims.get(RedisKeyConstant.LOGIN_USER_KEY);
                String userKey = getTokenKey(uuid);
                return (LoginAccount) redisService.get(userKey);
            } catch (Exception e) {

                return null;
            }
        }
        return null;
    }

    /**
     * The cast assumes an authentication is present and its principal is a LoginAccount.
     */
    public String getUserName() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        LoginAccount loginAccount = (LoginAccount) authentication.getPrincipal();

        return loginAccount.getUsername();
    }

    public LoginAccount getLoginAccount() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

        Object principal = authentication.getPrincipal();
        // Any other principal type, such as an anonymous user's string, yields null rather than a
        // cast failure.
        if (principal != null && principal instanceof LoginAccount) {
            return (LoginAccount) principal;
        }
        return null;
    }

    public void setLoginAccount(LoginAccount loginAccount) {
        // Without a token id there is no cache key, so nothing is written.
        if (StringUtils.isNotNull(loginAccount) && StringUtils.isNotEmpty(loginAccount.getToken())) {
            refreshToken(loginAccount);
        }
    }
}
