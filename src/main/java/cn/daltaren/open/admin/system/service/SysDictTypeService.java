package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysDictData;
import cn.daltaren.open.admin.system.domain.SysDictType;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * 字典类型表 业务层接口
 */
public interface SysDictTypeService extends IService<SysDictType> {

    /**
     * 分页查询字典类型列表
     */
    IPage<SysDictType> selectListPage(Page<SysDictType> page, LambdaQueryWrapper<SysDictType> sysDictTypeLambdaQueryWrapper);

    /**
     * 根据字典类型查询字典数据
     *
     * @param dictType 字典类型
     * @return 字典数据集合信息
     */
    List<SysDictData> selectDictDataByType(String dictType);

    /**
     * 根据字典Ids批量删除字典类型信息
     *
     * @param dictIds 需要删除的字典Ids
     * @return 结果
     */
    int deleteDictTypeByIds(Long[] dictIds);

    /**
     * 校验字典类型是否唯一
     */
    boolean checkDictTypeUnique(SysDictType dictType);

    /**
     * 重置字典类型缓存数据
     */
    void resetDictCache();
}
