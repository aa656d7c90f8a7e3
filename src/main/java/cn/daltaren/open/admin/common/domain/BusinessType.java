package cn.daltaren.open.admin.common.domain;

/**
 * 业务操作类型
 */
public enum BusinessType {
	/**
	 * 其它
	 */
	OTHER,

	/**
	 * 添加
	 */
	INSERT,

	/**
	 * 更新
	 */
	UPDATE,

	/**
	 * 删除
	 */
	DELETE,

	/**
	 * 赋权
	 */
	GRANT,

	/**
	 * 导出
	 */
	EXPORT,

	/**
	 * 导入
	 */
	IMPORT,

	/**
	 * 强退
	 */
	FORCE,

	/**
	 * 生成代码
	 */
	GENCODE,

	/**
	 * 清空数据
	 */
	CLEAN,

	/**
	 * 列表查询
	 */
	LIST,

	/**
	 * 单数据查询
	 */
	DETAIL,

	/**
	 * 刷新缓存
	 */
	REFRESH,

	/**
	 * 调用接口
	 */
	SYNC
}
