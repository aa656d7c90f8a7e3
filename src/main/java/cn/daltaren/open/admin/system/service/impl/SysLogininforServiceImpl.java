/*
 * Implements the login-log service: the two extra methods go straight to SysLogininforMapper,
 * while list, removeByIds and other CRUD come from ServiceImpl.
 */
package cn.daltaren.open.admin.system.service.impl;

import cn.daltaren.open.admin.system.domain.SysLogininfor;
import cn.daltaren.open.admin.system.mapper.SysLogininforMapper;
import cn.daltaren.open.admin.system.service.SysLogininforService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 */
@Service
@RequiredArgsConstructor
public class SysLogininforServiceImpl extends ServiceImpl<SysLogininforMapper, SysLogininfor> implements SysLogininforService {

	/**
	 * Final, so it is set through the Lombok-generated constructor.
	 */
	private final SysLogininforMapper sysLogininforMapper;

	@Override
	public IPage<SysLogininfor> selectListPage(Page<SysLogininfor> page, LambdaQueryWrapper<SysLogininfor> queryWrapper) {
		// MyBatis-Plus fills the given Page with its records and returns it.
		return sysLogininforMapper.selectPage(page, queryWrapper);
	}

	@Override
	public void cleanLogininfor() {
		// Delegates to the mapper's own clear-all statement.
		sysLogininforMapper.cleanLogininfor();
	}
}
