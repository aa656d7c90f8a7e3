package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.ApiInterface;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * api接口管理Mapper接口
 */
@Mapper
public interface ApiInterfaceMapper extends BaseMapper<ApiInterface> {

    /**
     * 分页查询api接口管理列表
     *
     * @param page        分页条件
     * @param apiInterface 查询条件
     * @return 返回值
     */
    IPage<ApiInterface> selectListPage(Page<ApiInterface> page, @Param("apiInterface") ApiInterface apiInterface);

    /**
     * 根据Id获取这条接口详细信息
     *
     * @param id 接口Id
     * @return 返回值
     */
    ApiInterface getDetailById(Long id);
}
