/*
 * MyBatis-Plus mapper for ApiProject rows. It adds a lookup that resolves a project id from its
 * apikey.
 */
package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.ApiProject;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ApiProjectMapper extends BaseMapper<ApiProject> {

    Long getProjectIdByApikey(@Param("apikey") String apikey);
}
