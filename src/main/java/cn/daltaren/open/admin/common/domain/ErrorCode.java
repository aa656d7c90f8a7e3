/*
 * Error identifiers whose string codes, read through code(), go into failure Results; for example
 * USER_PWD_ERROR.code() yields "sys_us_001".
 */
package cn.daltaren.open.admin.common.domain;

/**
 * 错误码，业务自定义报错包含sql时需要以admin_forbidden开头
 * 命名规则：系统缩写_模块缩写_业务序号
 * 系统缩写：glb-公共，sys-系统，mnt-监控
 * 模块缩写：必须和pkaee模块缩写一致，如ent，us，pt等，不足3位，用0补齐
 * 业务序号：用3位数字标识，如001, 002, 003, ...
 */
public enum ErrorCode {

	UNAUTHORIZED("glb_unauthorized"),
	UNLOGIN("glb_unlogin"),
	FORBIDDEN("glb_forbidden"),
	UNKNOWN("glb_unknown"),
	ENTITY_VALID_ERROR("glb_ent_001"),
	USER_PWD_ERROR("sys_us_001"),
	USER_CODE_ERROR("sys_us_002"),
	USER_ACCESS_ERROR("sys_us_003");

    private String code;

    public String code() {
        return code;
    }

    ErrorCode(String code) {
        this.code = code;
    }
}
