package cn.daltaren.open.admin.common.util;

import cn.hutool.core.net.NetUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * IP地址工具类
 */
public class IpUtils {

    /**
     * 内网地址
     */
    public static final String INNER_ADDRESS = "内网IP";

    /**
     * 未知地址
     */
    public static final String UNKNOWN_ADDRESS = "XX XX";

    private IpUtils() {
    }

    /**
     * The client's address: the first one a proxy put into X-Forwarded-For, else the peer's; the
     * IPv6 loopback reads as 127.0.0.1.
     */
    public static String getIpAddr(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        String ip = StringUtils.isNotEmpty(forwarded) ? forwarded.split(",")[0].trim() : request.getRemoteAddr();
        return "0:0:0:0:0:0:0:1".equals(ip) || "::1".equals(ip) ? "127.0.0.1" : ip;
    }

    /**
     * No location service is named, so a private or loopback address says so and any other is
     * unknown.
     */
    public static String getRealAddressByIP(String ip) {
        return ip != null && (NetUtil.isInnerIP(ip) || ip.startsWith("127.")) ? INNER_ADDRESS : UNKNOWN_ADDRESS;
    }
}
