package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysConfig;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 参数配置表Mapper接口
 */
public interface SysConfigMapper extends BaseMapper<SysConfig> {

}
