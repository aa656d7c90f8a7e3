package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysConfig;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 参数设置 业务层接口
 */
public interface SysConfigService extends IService<SysConfig> {
    /**
     * 分页查询参数设置信息列表
     */
    IPage<SysConfig> selectListPage(Page<SysConfig> page, LambdaQueryWrapper<SysConfig> sysConfigLambdaQueryWrapper);

    /**
     * 批量删除参数设置
     *
     * @param configIds 需要删除的参数设置id
     * @return 结果
     */
    int deleteConfigByIds(Long[] configIds);

    /**
     * 重置参数缓存数据
     */
    void resetConfigCache();

    /**
     * 清空参数缓存数据
     */
    void clearConfigCache();

    /**
     * 加载参数缓存数据
     */
    void loadingConfigCache();

    /**
     * 校验参数键名是否唯一
     */
    boolean checkConfigKeyUnique(SysConfig config);

    /**
     * 根据键名查询参数配置信息
     *
     * @param configKey 参数key
     * @return 参数键值
     */
    Object selectConfigByKey(String configKey);
}
