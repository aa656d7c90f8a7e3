/*
 * MyBatis-Plus mapper for dictionary data rows. It adds a lookup by dictionary type and a filtered
 * list that takes a SysDictData as its criteria.
 */
package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysDictData;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * 字典数据信息Mapper接口
 */
public interface SysDictDataMapper extends BaseMapper<SysDictData> {

    List<SysDictData> selectDictDataByType(String dictType);

    /**
     * 获取字典列表
     */
    List<SysDictData> selectDictDataList(SysDictData dictData);
}
