package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysOperLog;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 操作日志表 业务层接口
 */
public interface SysOperLogService extends IService<SysOperLog> {

    /**
     * 分页查询操作日志列表
     */
    IPage<SysOperLog> selectListPage(Page<SysOperLog> page, LambdaQueryWrapper<SysOperLog> sysOperLogLambdaQueryWrapper);


    /**
     * 清空操作日志
     */
    void cleanOperLog();
}
