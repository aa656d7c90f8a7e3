package cn.daltaren.open.admin.common.constant;

/**
 * Redis Key常量
 */
public interface RedisKeyConstant {
	/**
	 * 登录用户Redis Key前缀
	 */
	String LOGIN_USER_KEY = "_login_user:";

	/**
	 * 登录TOKEN Redis Key前缀
	 */
	String LOGIN_TOKEN_KEY = "_login_token:";

	/**
	 * 验证码Key
	 */
	String CAPTCHA_KEY = "_captcha_key";

	/**
	 * 系统字典Key
	 */
	String SYS_DICT_KEY = "_sys_dict:";

	/**
	 * 系统数据库参数key
	 */
	String SYS_CONFIG_KEY = "_sys_config:";

}
