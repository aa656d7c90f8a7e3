package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysGenTable;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

/**
 * Service for generator tables; previewCode maps each generated file to its text, and downloadCode
 * returns the generated files for the named tables as one byte array.
 */
public interface SysGenTableService extends IService<SysGenTable> {
    /**
     * 分页查询业务信息列表
     */
    IPage<SysGenTable> selectListPage(Page<SysGenTable> page, LambdaQueryWrapper<SysGenTable> sysGenTableQueryWrapper);

    /**
     * 批量删除业务信息
     *
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    int deleteByIds(Long[] ids);

    /**
     * 查询表格
     */
    void genTableList();

    /**
     * 预览代码
     *
     * @param id 表编号
     * @return 预览数据列表
     */
    Map<String, String> previewCode(Long id);

    /**
     * 查询所有业务表
     *
     * @return 业务表集合
     */
    List<SysGenTable> selectGenTableAll();

    /**
     * 修改业务表
     *
     * @param genTable 业务信息
     */
    void updateGenTable(SysGenTable genTable);

    /**
     * 下载代码
     * @param tableNames 表名称
     * @return 代码数据
     */
    byte[] downloadCode(String[] tableNames);

    /**
     * 同步数据库
     * @param tableName 表名称
     */
    void synchDb(String tableName);
}
