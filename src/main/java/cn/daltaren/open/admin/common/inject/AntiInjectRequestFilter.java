/*
 * Wraps every HTTP request so that later readers see cleaned input: parameter values pass through
 * xssGetClean when they are asked for, and the body is read, cleaned with xssPostClean and kept in
 * memory at the first stream or reader call. Each later call gets a fresh stream over the same
 * cleaned bytes, so several readers in one request see the same text.
 */
package cn.daltaren.open.admin.common.inject;

import cn.daltaren.open.admin.common.util.RequestUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 防注入过滤器：包装每个请求，参数值和请求体经XSS清理后返回，请求体可以多次读取
 * （验证码过滤器、防注入拦截器和控制器各读一次）
 */
public class AntiInjectRequestFilter implements Filter {

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Requests that are not HTTP pass on unwrapped.
        if (request instanceof HttpServletRequest) {
            request = new CleanRequest((HttpServletRequest) request);
        }
        chain.doFilter(request, response);
    }

    /**
     * Reads the body once, on first demand, keeps it cleaned, and hands out a new stream over it
     * on every call. Form parameters read before the body still come from the container.
     */
    private static class CleanRequest extends HttpServletRequestWrapper {

        private byte[] body;

        CleanRequest(HttpServletRequest request) {
            super(request);
        }

        @Override
        public String getParameter(String name) {
            // A null parameter stays null, since clean returns null for null; a value of
            // <script>x</script>id becomes id.
            return AntiInjectXssUtils.xssGetClean(super.getParameter(name));
        }

        @Override
        public String[] getParameterValues(String name) {
            String[] values = super.getParameterValues(name);
            // A missing parameter still gives null, not an empty array; each value is cleaned on
            // its own.
            return values == null ? null : Arrays.stream(values).map(AntiInjectXssUtils::xssGetClean).toArray(String[]::new);
        }

        @Override
        public ServletInputStream getInputStream() throws IOException {
            if (body == null) {
                // The raw text comes from the wrapped request, not from this wrapper, which would
                // lead back into this method.
                String raw = RequestUtil.getBodyString((HttpServletRequest) getRequest());
                // The cleaned text is stored as UTF-8 and getReader decodes it the same way,
                // whatever charset the request declared.
                body = AntiInjectXssUtils.xssPostClean(raw).getBytes(StandardCharsets.UTF_8);
            }
            // A new stream on each call starts at the first byte, so each reader sees the whole
            // body.
            ByteArrayInputStream in = new ByteArrayInputStream(body);
            return new ServletInputStream() {
                @Override
                public boolean isFinished() {
                    // Finished once every cached byte has been read.
                    return in.available() == 0;
                }

                @Override
                public boolean isReady() {
                    return true;
                }

                @Override
                public void setReadListener(ReadListener readListener) {
                    // Only blocking reads work; registering a listener for non-blocking reads
                    // throws.
                    throw new UnsupportedOperationException();
                }

                @Override
                public int read() {
                    // Returns -1 after the last byte, as the stream contract requires.
                    return in.read();
                }
            };
        }

        @Override
        public BufferedReader getReader() throws IOException {
            // Built on getInputStream, so a reader also triggers the one-time read and sees the
            // cleaned text.
            return new BufferedReader(new InputStreamReader(getInputStream(), StandardCharsets.UTF_8));
        }
    }
}
