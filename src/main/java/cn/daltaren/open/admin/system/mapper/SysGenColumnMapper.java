/*
 * Mapper for generator column records. Besides BaseMapper CRUD, it reads the columns of one
 * generator table, reads raw column metadata as maps for given table names, and inserts or deletes
 * lists of columns in batch.
 */
package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysGenColumn;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SysGenColumnMapper extends BaseMapper<SysGenColumn> {

    List<SysGenColumn> selectGenColumnListByTableId(Long id);

    List<Map<String, Object>> getTableColumns(String tableNames);

    void batchInsertTable(List<SysGenColumn> genTables);

    void deleteGenTableColumns(List<SysGenColumn> dbTableColumns);
}
