package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysGenColumn;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * Service for generator columns; genColumnListByTableName fills column metadata for a stored table
 * from the database table with the given name.
 */
public interface SysGenColumnService extends IService<SysGenColumn> {
    /**
     * 分页查询字段信息列表
     */
    IPage<SysGenColumn> selectListPage(Page<SysGenColumn> page, LambdaQueryWrapper<SysGenColumn> sysGenColumnQueryWrapper);

    /**
     * 批量删除字段信息
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    int deleteByIds(Long[] ids);


    /**
     * 查询业务字段列表
     *
     * @param tableId 业务字段编号
     * @return 业务字段集合
     */
    List<SysGenColumn> selectGenColumnListByTableId(Long tableId);

    /**
     * 根据表名生成业务表的字段信息
     *
     * @param id         业务表编号
     * @param tableNames 表名称
     */
    void genColumnListByTableName(Long id, String tableNames);
}
