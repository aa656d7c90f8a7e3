package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysDictData;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 字典数据信息 业务层接口
 */
public interface SysDictDataService extends IService<SysDictData> {

    /**
     * 分页查询参数字典信息列表
     */
    IPage<SysDictData> selectListPage(Page<SysDictData> page, LambdaQueryWrapper<SysDictData> sysDictDataLambdaQueryWrapper);

    /**
     * 批量删除字典数据信息
     *
     * @param dictDataCodes 需要删除的字典数据Ids
     */
    void deleteDictDataByIds(Long[] dictDataCodes);

}
