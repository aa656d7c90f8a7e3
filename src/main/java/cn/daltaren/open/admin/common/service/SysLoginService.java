/*
 * Runs a login from RSA-encrypted credentials. It fetches the private key stored under the
 * request's uuid, decrypts the username and password, and hands them to the AuthenticationManager.
 * Every outcome is written to the login log. On success the user's login IP and time are updated,
 * and JwtService caches the account and returns the signed token.
 */
package cn.daltaren.open.admin.common.service;

import cn.daltaren.open.admin.common.domain.LoginAccount;
import cn.daltaren.open.admin.common.exception.ServiceException;
import cn.daltaren.open.admin.common.util.IpUtils;
import cn.daltaren.open.admin.common.util.LogUtil;
import cn.daltaren.open.admin.common.util.RequestUtil;
import cn.daltaren.open.admin.system.domain.SysUser;
import cn.daltaren.open.admin.system.service.SysLogininforService;
import cn.daltaren.open.admin.system.service.SysUserService;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

/**
 * 登录校验方法
 *
 */
@Service
public class SysLoginService {
    private static final Logger log = LoggerFactory.getLogger(SysLoginService.class);

    @Resource
    private AuthenticationManager authenticationManager;

    @Resource
    private JwtService jwtService;
    @Resource
    private RedisService redisService;
    @Resource
    private RsaService rsaService;
    @Resource
    private SysUserService sysUserService;
    @Resource
    private SysLogininforService sysLogininforService;

    /**
     * 登录验证
     *
     * @param username 用户名
     * @param password 密码
     * @param code     验证码
     * @param uuid     唯一标识
     * @return 结果
     */
    public String login(String username, String password, String code, String uuid) {
        String user = null;
        Authentication authentication;
        try {

            // The uuid selects a field of the "privateKey" Redis hash, so it must be the one under
            // which the matching private key was stored for this client.
            String privateKey = (String) redisService.hget("privateKey", uuid);
            user = rsaService.privateDecrypt(username, privateKey);
            String passwd = rsaService.privateDecrypt(password, privateKey);


            // The decrypted plain username and password go into an unauthenticated token for the
            // AuthenticationManager to check.
            UsernamePasswordAuthenticationToken authToken = new UsernamePasswordAuthenticationToken(user, passwd);

            //该方法会去调用userDetailsService.loadUserByUsername()去验证用户名和密码，如果正确，则存储该用户名密码到security

            authentication = authenticationManager.authenticate(authToken);
        } catch (Exception e) {
            //自定义异常处理类可以进行处理捕获异常
            if (e instanceof BadCredentialsException) {
                // user is still null here if decryption of the username failed first, and the log
                // entry then has no name. BadCredentialsException is rethrown unchanged so callers
                // keep Spring Security's type.
                LogUtil.saveLoginLog(sysLogininforService, user, LogUtil.LOGIN_ERROR, "用户名或密码错误");
                throw e;
            } else {
                LogUtil.saveLoginLog(sysLogininforService, user, LogUtil.LOGIN_ERROR, e.getMessage());
                // Every other failure is logged with its message and rethrown as a
                // ServiceException carrying that message.
                throw new ServiceException(e.getMessage());
            }
        }
        // This success entry is written before the login record and the token are created, so it
        // exists even if the later steps fail.
        LogUtil.saveLoginLog(sysLogininforService, user, "登录成功", "登录成功");


        // The cast requires the user details source behind the AuthenticationManager to return
        // LoginAccount principals.
        LoginAccount loginUser = (LoginAccount) authentication.getPrincipal();

        // 记录当前登录的信息
        updateUserLogin(loginUser.getUserId());

        // Besides returning the JWT, this stores the account in the cache, which later requests
        // depend on.
        return jwtService.generateToken(loginUser);
    }

    /**
     * 更新用户的登录IP和登录时间
     *
     * @param userId 用户ID
     */
    public void updateUserLogin(Long userId) {
        // The update touches only the two set columns of the row matching userId.
        LambdaUpdateWrapper<SysUser> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();

        lambdaUpdateWrapper.eq(SysUser::getUserId, userId)
                .set(SysUser::getLoginIp, IpUtils.getIpAddr(RequestUtil.getRequest()))
                .set(SysUser::getLoginDate, LocalDateTime.now());
        // Passing null as the entity makes the wrapper's set clauses the only columns changed.
        sysUserService.update(null, lambdaUpdateWrapper);
    }
}
