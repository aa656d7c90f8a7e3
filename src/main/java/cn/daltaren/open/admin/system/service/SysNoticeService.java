package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysNotice;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 通知公告表 业务层接口
 */
public interface SysNoticeService extends IService<SysNotice> {
    /**
     * 分页查询通知公告列表
     */
    IPage<SysNotice> selectListPage(Page<SysNotice> page, LambdaQueryWrapper<SysNotice> sysNoticeLambdaQueryWrapper);

    /**
     * 删除公告信息
     *
     * @return 结果
     */
    int deleteNoticeByIds(Long[] noticeIds);
}
