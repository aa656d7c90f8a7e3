package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysOperLog;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 操作日志表Mapper接口
 */
public interface SysOperLogMapper extends BaseMapper<SysOperLog> {
    /**
     * 清空操作日志
     */
    void cleanOperLog();

}
