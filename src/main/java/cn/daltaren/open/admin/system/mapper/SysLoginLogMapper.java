/*
 * MyBatis-Plus mapper for login log rows. It adds one statement that empties the whole log.
 */
package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysLoginLog;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface SysLoginLogMapper  extends BaseMapper<SysLoginLog> {

    /**
     * 清空系统登录日志
     */
    void cleanLoginLog();
}
