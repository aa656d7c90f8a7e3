/*
 * Manages API modules, the named groups that hold a project's interfaces. Besides paging and batch
 * delete, it checks that a name is unique within one project and builds the project's module tree
 * for selection widgets. It also turns an interface's module name into a module id, creating a
 * top-level module the first time a name is seen. Callers can therefore file interfaces by name
 * alone.
 */
package cn.daltaren.open.admin.system.service.impl;

import cn.daltaren.open.admin.common.domain.TreeSelect;
import cn.daltaren.open.admin.system.domain.ApiInterface;
import cn.daltaren.open.admin.system.domain.ApiModule;
import cn.daltaren.open.admin.system.mapper.ApiModuleMapper;
import cn.daltaren.open.admin.system.service.ApiModuleService;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * api模块管理 业务层处理
 */
@Service
public class ApiModuleServiceImpl extends ServiceImpl<ApiModuleMapper, ApiModule> implements ApiModuleService {

    /**
     * 项目根节点
     */
    private static final Long ROOT_ID = 0L;

    @Override
    public IPage<ApiModule> selectListPage(Page<ApiModule> page, LambdaQueryWrapper<ApiModule> lambdaQueryWrapper) {
        return baseMapper.selectPage(page, lambdaQueryWrapper);
    }

    @Override
    public int deleteByIds(Long[] ids) {
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    /**
     * True when the project already has another module of this name.
     */
    @Override
    public boolean checkNameUnique(ApiModule apiModule) {
        // The ne filter applies only when moduleId is set. On insert, any module with the same
        // name in the project counts. On update, the module's own row is left out: renaming module
        // 7 to its current name finds no other row and returns false.
        return baseMapper.exists(new LambdaQueryWrapper<ApiModule>()
                .eq(ApiModule::getProjectId, apiModule.getProjectId())
                .eq(ApiModule::getModuleName, apiModule.getModuleName())
                .ne(apiModule.getModuleId() != null, ApiModule::getModuleId, apiModule.getModuleId()));
    }

    @Override
    public List<TreeSelect> selectModuleTreeList(Long projectId) {
        // Ordering by parentId and then orderNum hands the rows to TreeSelect with siblings in
        // display order. A project with no modules passes an empty list.
        List<ApiModule> modules = list(new LambdaQueryWrapper<ApiModule>()
                .eq(ApiModule::getProjectId, projectId)
                .orderByAsc(ApiModule::getParentId, ApiModule::getOrderNum));
        return TreeSelect.build(modules, ApiModule::getModuleId, ApiModule::getParentId, ApiModule::getModuleName);
    }

    /**
     * The project's module named by the interface's module.moduleName, made under the project's
     * root when the project has none of that name yet; no name, no module.
     */
    @Override
    public Long getModuleId(ApiInterface apiInterface) {
        ApiModule module = apiInterface.getModule();
        if (module == null || StrUtil.isBlank(module.getModuleName())) {
            return null;
        }
        // A null id here is the not-found case that leads to creating the module below.
        Long moduleId = baseMapper.getModuleId(apiInterface);
        if (moduleId == null) {
            ApiModule created = new ApiModule();
            created.setProjectId(apiInterface.getProjectId());
            // New modules sit under ROOT_ID with order 0, so they appear among the top-level nodes
            // of selectModuleTreeList. The creator is copied from the interface.
            created.setParentId(ROOT_ID);
            created.setModuleName(module.getModuleName());
            created.setOrderNum(0);
            created.setCreateBy(apiInterface.getCreateBy());
            created.setCreateTime(LocalDateTime.now());
            // save inserts the row, and MyBatis-Plus writes the generated key back into created;
            // the next line reads that key.
            save(created);
            moduleId = created.getModuleId();
        }
        return moduleId;
    }
}
