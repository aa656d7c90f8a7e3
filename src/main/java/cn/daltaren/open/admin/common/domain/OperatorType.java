package cn.daltaren.open.admin.common.domain;

/**
 * 操作人类别
 */
public enum OperatorType {
	/**
	 * 其它
	 */
	OTHER,

	/**
	 * 后台用户
	 */
	MANAGE,

	/**
	 * 前端用户
	 */
	MOBILE
}
