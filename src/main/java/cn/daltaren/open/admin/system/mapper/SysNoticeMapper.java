package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysNotice;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 通知公告表Mapper接口
 */

public interface SysNoticeMapper extends BaseMapper<SysNotice> {

}
