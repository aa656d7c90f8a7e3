/*
 * Service contract for login logs, built on MyBatis-Plus IService. Callers build the
 * LambdaQueryWrapper filter used for paging. Besides reading, it offers two writes: saving one
 * SysLoginLog, and emptying the log in the same way as SysLoginLogMapper.cleanLoginLog.
 */
package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysLoginLog;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

public interface SysLoginLogService extends IService<SysLoginLog> {
    /**
     * 分页查询登录日志列表
     */
    IPage<SysLoginLog> selectListPage(Page<SysLoginLog> page, LambdaQueryWrapper<SysLoginLog> sysLoginLogLambdaQueryWrapper);


    /**
     * 清空登录日志
     */
    void cleanLoginLog();

    /**
     * 保存登录日志
     */
    void saveLog(SysLoginLog check);
}
