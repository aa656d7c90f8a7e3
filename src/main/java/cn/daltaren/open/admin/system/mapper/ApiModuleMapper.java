/*
 * MyBatis-Plus mapper for ApiModule rows. It adds to BaseMapper CRUD one lookup that resolves a
 * module id from an ApiInterface.
 */
package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.ApiInterface;
import cn.daltaren.open.admin.system.domain.ApiModule;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ApiModuleMapper extends BaseMapper<ApiModule> {


    Long getModuleId(ApiInterface apiInterface);
}
