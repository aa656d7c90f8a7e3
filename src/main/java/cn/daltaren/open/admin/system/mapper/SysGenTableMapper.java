/*
 * Mapper for generator table records. It lists available tables as string maps, batch-inserts
 * table records, and fetches one record by id or name, or all of them.
 */
package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysGenTable;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysGenTableMapper extends BaseMapper<SysGenTable> {

    List<Map<String, String>> getTableList();

    void batchInsertTable(List<SysGenTable> genTables);

    SysGenTable selectGenTableById(Long id);

    SysGenTable selectGenTableByName(String tableNames);

    List<SysGenTable> selectGenTableAll();
}
