/*
 * Service contract for API modules, built on MyBatis-Plus IService. Paging takes a
 * LambdaQueryWrapper built by the caller rather than an entity. The module tree is scoped by
 * project id and returned as TreeSelect nodes. The module lookup for an interface has the same
 * signature as ApiModuleMapper.getModuleId, so an implementation can pass the call straight
 * through.
 */
package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.common.domain.TreeSelect;
import cn.daltaren.open.admin.system.domain.ApiInterface;
import cn.daltaren.open.admin.system.domain.ApiModule;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

public interface ApiModuleService extends IService<ApiModule> {
    /**
     * 分页查询api模块管理信息列表
     */
    IPage<ApiModule> selectListPage(Page<ApiModule> page, LambdaQueryWrapper<ApiModule> lambdaQueryWrapper);

    /**
     * 批量删除api模块管理
     *
     * @param ids 需要删除的api模块管理id
     * @return 结果
     */
    int deleteByIds(Long[] ids);

    /**
     * 校验模块名称是否唯一
     */
    boolean checkNameUnique(ApiModule apiModule);

    /**
     * 查询模块管理树结构信息
     *
     * @param projectId 项目Id
     * @return 所有模块信息
     */
    List<TreeSelect> selectModuleTreeList(Long projectId);

    /**
     * 查询接口所属模块
     *
     * @param apiInterface 接口
     * @return 模块Id
     */
    Long getModuleId(ApiInterface apiInterface);
}
