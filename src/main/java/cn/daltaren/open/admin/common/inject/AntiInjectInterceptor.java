/*
 * Inspects each request before its handler. Every parameter and header value, and for POST or PUT
 * also the body read through RequestUtil, goes through AntiInjectXssUtils. The request is rejected
 * with FailedReqeustException when the cleaned text contains "admin_forbidden". Cleaned values
 * serve only this check, since this method writes nothing back to the request. The exception
 * reaches GlobalExceptionHandler, which answers with HTTP 400.
 */
package cn.daltaren.open.admin.common.inject;

import cn.daltaren.open.admin.common.exception.FailedReqeustException;
import cn.daltaren.open.admin.common.util.RequestUtil;

import java.util.Enumeration;
import java.util.function.UnaryOperator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 
 * 防注入拦截器，清理请求参数和请求体中的xss字符
 *
 */
@Component
public class AntiInjectInterceptor implements HandlerInterceptor {
	private static final Logger log = LoggerFactory.getLogger(AntiInjectInterceptor.class);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

		log.debug("------------AntiInjectInterceptor begin--------------");

		String servletPath = request.getServletPath();
		// Path info is appended when present, e.g. "/api" plus "/users" gives "/api/users"; url is
		// used only in log lines and messages.
		String url = (request.getPathInfo() == null) ? servletPath : servletPath + request.getPathInfo();

		// 过滤Header和params中参数
		checkParams(url, request.getParameterNames(), request::getParameter);
		// Parameters and headers share one routine, with the method reference supplying the lookup
		// for each name.
		checkParams(url, request.getHeaderNames(), request::getHeader);

		String method = request.getMethod().toUpperCase();
		if ("POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method)) {
			String body = RequestUtil.getBodyString(request);

			if (StringUtils.hasLength(body)) {
				log.info("{} - {} XSS处理前参数：{}", method, url, body);
				body = AntiInjectXssUtils.xssPostClean(body);
				log.info("{} - {} XSS处理后参数：{}", method, url, body);
			}
			if (body.contains("admin_forbidden")) {
				log.error("{} - [{}：{}] 参数：{}, 包含不允许sql的关键词，请求拒绝", method, url, body);
				throw new FailedReqeustException("包含不允许的非法关键词，请求拒绝");
			}
		}

		return true;
	}

	private void checkParams(String url, Enumeration<?> params, UnaryOperator<String> values) {

		String paramName = null;
		String paramValue = null;

		while (params.hasMoreElements()) {

			paramName = (String) params.nextElement();
			// 获得参数
			paramValue = values.apply(paramName);
			String oldValue = paramValue;
			log.debug("原请求参数值为：{}", paramValue);

			// 清理参数中的xss字符
			try {
				// Any exception from the cleaner becomes a rejection, so a value the cleaner
				// cannot handle never passes.
				paramValue = AntiInjectXssUtils.xssGetClean(paramValue);
			} catch (Exception e) {
				log.error("请求清理xss攻击异常", e);
				log.error("请求【" + url + "】参数中清理xss攻击异常, 请求拒绝");
				throw new FailedReqeustException("invalid xss attack");
			}

			log.debug("修改后参数值为：{}", paramValue);

			// 特殊参数包含sql关键词，则抛出异常
			if (paramValue != null) {
				if (paramValue.contains("admin_forbidden")) {
					// The message quotes the original value, not the cleaned one.
					String message = paramName + " invalid content：" + oldValue;
					log.error("请求【" + url + "】参数中包含不允许sql的关键词, 请求拒绝");
					throw new FailedReqeustException(message);
				}
			}

		}
	}
}
