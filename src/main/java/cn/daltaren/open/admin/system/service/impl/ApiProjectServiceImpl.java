/*
 * Manages API projects: paging under a query the caller builds, batch delete, a name-uniqueness
 * check across all projects, and lookup of a project id by its key, all through the project
 * mapper.
 */
package cn.daltaren.open.admin.system.service.impl;

import cn.daltaren.open.admin.system.domain.ApiProject;
import cn.daltaren.open.admin.system.mapper.ApiProjectMapper;
import cn.daltaren.open.admin.system.service.ApiProjectService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;

import org.springframework.stereotype.Service;

/**
 * api项目管理 业务层处理
 */
@Service
public class ApiProjectServiceImpl extends ServiceImpl<ApiProjectMapper, ApiProject> implements ApiProjectService {

    @Override
    public IPage<ApiProject> selectListPage(Page<ApiProject> page, LambdaQueryWrapper<ApiProject> apiProjectLambdaQueryWrapper) {
        return baseMapper.selectPage(page, apiProjectLambdaQueryWrapper);
    }

    @Override
    public int deleteByIds(Long[] ids) {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    /**
     * True when another project (another id) already has this name.
     */
    @Override
    public boolean checkNameUnique(ApiProject apiProject) {
        // Unlike module names, project names must be unique across every project. The id exclusion
        // applies only on update, so checking project 3 against its own unchanged name returns
        // false.
        return baseMapper.exists(new LambdaQueryWrapper<ApiProject>()
                .eq(ApiProject::getProjectName, apiProject.getProjectName())
                .ne(apiProject.getProjectId() != null, ApiProject::getProjectId, apiProject.getProjectId()));
    }

    @Override
    public Long getProjectIdByApikey(String projectKey) {
        // Returns the id the mapper's query finds for this key, or null when that query yields no
        // row.
        return baseMapper.getProjectIdByApikey(projectKey);
    }
}
