package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.ApiInterface;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * api接口管理 业务层接口
 */
public interface ApiInterfaceService extends IService<ApiInterface> {
    /**
     * 分页查询api接口管理信息列表
     */
    IPage<ApiInterface> selectListPage(Page<ApiInterface> page, ApiInterface apiInterface);

    /**
     * 批量删除api接口管理
     *
     * @param ids 需要删除的api接口管理id
     * @return 结果
     */
    int deleteByIds(Long[] ids);

    /**
     * 获取api接口详情信息
     *
     * @param id 接口Id
     * @return api接口详情信息
     */
    ApiInterface getDetailById(Long id);
}
