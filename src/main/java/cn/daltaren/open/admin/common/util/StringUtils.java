/*
 * Null-safe string checks that do not trim.
 */
package cn.daltaren.open.admin.common.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String value) {
        // Whitespace counts as content here, so " " returns true.
        return value != null && !value.isEmpty();
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 是否为http(s)://开头
     */
    public static boolean ishttp(String link) {
        return link != null && (link.startsWith("http://") || link.startsWith("https://"));
    }
}
