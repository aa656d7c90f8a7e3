package cn.daltaren.open.admin.common.util;

import cn.hutool.core.lang.Validator;
import cn.hutool.core.net.NetUtil;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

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

    /**
     * Static helpers only, no instances.
     */
    private IpUtils() {
    }

    /**
     * The client's address: the first one a proxy put into X-Forwarded-For, else the peer's; the
     * IPv6 loopback reads as 127.0.0.1.
     */
    public static String getIpAddr(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        String ip = StringUtils.isNotEmpty(forwarded) ? forwarded.split(",")[0].trim() : request.getRemoteAddr();
        // Both spellings of the IPv6 loopback map to one form for logs and lookup.
        return "0:0:0:0:0:0:0:1".equals(ip) || "::1".equals(ip) ? "127.0.0.1" : ip;
    }

    /**
     * No location service is named, so a private or loopback address, IPv4 or IPv6, says so and
     * any other is unknown.
     */
    public static String getRealAddressByIP(String ip) {
        if (Validator.isIpv4(ip)) {
            return NetUtil.isInnerIP(ip) || ip.startsWith("127.") ? INNER_ADDRESS : UNKNOWN_ADDRESS;
        }
        // Text that is neither an IPv4 nor an IPv6 literal, such as a host name, is unknown. It
        // never reaches InetAddress, so no lookup runs.
        return Validator.isIpv6(ip) && isInnerIpv6(ip) ? INNER_ADDRESS : UNKNOWN_ADDRESS;
    }

    /**
     * Loopback, link-local, site-local or unique local (fc00::/7); an IPv4-mapped address by its
     * IPv4 part. The text is a literal, so nothing is looked up.
     */
    private static boolean isInnerIpv6(String ip) {
        try {
            InetAddress address = InetAddress.getByName(ip);
            // The masked test keeps the top seven bits: fd12:: has first byte 0xfd, and 0xfd &
            // 0xfe = 0xfc.
            return address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress()
                    || address instanceof Inet6Address && (address.getAddress()[0] & 0xfe) == 0xfc;
        } catch (UnknownHostException e) {
            // A literal that still fails to parse counts as not inner.
            return false;
        }
    }
}
