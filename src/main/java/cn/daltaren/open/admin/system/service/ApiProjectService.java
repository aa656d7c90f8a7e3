package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.ApiProject;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * api项目管理 业务层接口
 */
public interface ApiProjectService extends IService<ApiProject> {

    /**
     * 分页查询api项目管理信息列表
     */
    IPage<ApiProject> selectListPage(Page<ApiProject> page, LambdaQueryWrapper<ApiProject> apiProjectLambdaQueryWrapper);

    /**
     * 批量删除api项目管理
     *
     * @param ids 需要删除的api项目管理id
     * @return 结果
     */
    int deleteByIds(Long[] ids);

    /**
     * 校验项目英文名是否唯一
     */
    boolean checkNameUnique(ApiProject apiProject);

    /**
     * 根据apikey查询项目Id
     *
     * @param projectKey 项目apikey
     * @return 项目Id
     */
    Long getProjectIdByApikey(String projectKey);
}
