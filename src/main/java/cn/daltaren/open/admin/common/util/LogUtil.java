/*
 * Builds and saves one login-record row from the request bound to the current thread. IpUtils
 * supplies the client address and its location label, and the User-Agent header supplies browser
 * and OS.
 */
package cn.daltaren.open.admin.common.util;

import cn.daltaren.open.admin.system.domain.SysLogininfor;
import cn.daltaren.open.admin.system.service.SysLogininforService;
import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;

import java.time.LocalDateTime;

import javax.servlet.http.HttpServletRequest;

/**
 * 日志工具类
 */
public class LogUtil {

    /**
     * 登录失败时调用方传入的状态
     */
    public static final String LOGIN_ERROR = "Error";

    private LogUtil() {
    }

    /**
     * Writes one login attempt of the current request: status 1 when the caller passes LOGIN_ERROR,
     * else 0, with the client's address, location, browser and OS.
     */
    public static void saveLoginLog(SysLogininforService sysLogininforService, String userName, String status, String message) {
        // Throws IllegalStateException when no request is bound to this thread, so call this only
        // while handling a request.
        HttpServletRequest request = RequestUtil.getRequest();
        UserAgent userAgent = UserAgentUtil.parse(request.getHeader("User-Agent"));
        String ip = IpUtils.getIpAddr(request);
        SysLogininfor logininfor = new SysLogininfor();
        logininfor.setUserName(userName);
        logininfor.setIpaddr(ip);
        logininfor.setLoginLocation(IpUtils.getRealAddressByIP(ip));
        logininfor.setBrowser(userAgent == null ? null : userAgent.getBrowser().getName());
        logininfor.setOs(userAgent == null ? null : userAgent.getOs().getName());
        // Any status other than exactly LOGIN_ERROR, including null, is stored as success "0".
        logininfor.setStatus(LOGIN_ERROR.equals(status) ? "1" : "0");
        logininfor.setMsg(message);
        // Uses the server's default time zone, and the column keeps no zone.
        logininfor.setLoginTime(LocalDateTime.now());
        sysLogininforService.save(logininfor);
    }
}
