package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysDictType;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 字典类型表Mapper接口
 */
public interface SysDictTypeMapper  extends BaseMapper<SysDictType> {

}
