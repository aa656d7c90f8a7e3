/*
 * Spring Security AuthenticationException raised for captcha problems, carrying only a message.
 */
package cn.daltaren.open.admin.common.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * 验证码异常
 */
public class CaptchaException extends AuthenticationException {

	public CaptchaException(String msg) {
		super(msg);
	}
}
