/*
 * Service for API interface records. Paging, detail lookup and batch delete go straight to the
 * mapper, and the generic MyBatis-Plus CRUD comes from ServiceImpl.
 */
package cn.daltaren.open.admin.system.service.impl;

import cn.daltaren.open.admin.system.domain.ApiInterface;
import cn.daltaren.open.admin.system.mapper.ApiInterfaceMapper;
import cn.daltaren.open.admin.system.service.ApiInterfaceService;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;

import org.springframework.stereotype.Service;

/**
 * api接口管理 业务层处理
 */
@Service
public class ApiInterfaceServiceImpl extends ServiceImpl<ApiInterfaceMapper, ApiInterface> implements ApiInterfaceService {

    @Override
    public IPage<ApiInterface> selectListPage(Page<ApiInterface> page, ApiInterface apiInterface) {
        return baseMapper.selectListPage(page, apiInterface);
    }

    @Override
    public int deleteByIds(Long[] ids) {
        // Arrays.asList wraps the id array as a list without copying it. A null array throws
        // before any query runs. The result is the number of rows the batch delete removed.
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public ApiInterface getDetailById(Long id) {
        return baseMapper.getDetailById(id);
    }
}
