/*
 * Static helpers for the current servlet request: fetching it, reading its body as UTF-8 text, and
 * a blank-string test.
 */
package cn.daltaren.open.admin.common.util;

import cn.hutool.core.io.IoUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 请求工具类
 */
public class RequestUtil {

    private RequestUtil() {
    }

    /**
     * 读取请求体，空请求体为""
     */
    public static String getBodyString(HttpServletRequest request) {
        try {
            // Consumes the request stream, so a later reader of the same plain request gets no
            // body. The request's declared charset is ignored.
            return IoUtil.read(request.getInputStream(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 当前线程的请求
     */
    public static HttpServletRequest getRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }

    /**
     * null或只有空白字符
     */
    public static boolean isEmpty(String value) {
        // Trims first, so " " counts as empty here, though StringUtils.isNotEmpty(" ") is true.
        return value == null || value.trim().isEmpty();
    }
}
