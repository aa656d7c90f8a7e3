/*
 * Login-log service on top of MyBatis-Plus IService, adding a paged search on a wrapper the caller
 * builds and a clear-all.
 */
package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysLogininfor;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * <p>
 *  服务类
 * </p>
 */
public interface SysLogininforService extends IService<SysLogininfor> {
	/**
	 * Returns the page of rows matching queryWrapper, sized and numbered by page.
	 */
	IPage<SysLogininfor> selectListPage(Page<SysLogininfor> page, LambdaQueryWrapper<SysLogininfor> queryWrapper);

    /**
     * 清空系统登录日志
     */
    void cleanLogininfor();
}
