package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysLogininfor;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * Mapper 接口
 * </p>
 */
public interface SysLogininforMapper extends BaseMapper<SysLogininfor> {
    /**
     * 清空系统登录日志
     */
    public void cleanLogininfor();
}
