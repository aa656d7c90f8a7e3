package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysRole;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * 角色信息表Mapper接口
 */
public interface SysRoleMapper extends BaseMapper<SysRole> {

    /**
     * 根据用户ID查询角色权限
     *
     * @param userId 用户ID
     * @return 角色列表
     */
    List<SysRole> selectRolePermissionByUserId(Long userId);

    /**
     * 修改角色信息
     *
     * @param role 角色信息
     * @return 数量
     */
    int updateRole(SysRole role);
    /**
     * 查询用户所拥有的角色
     *
     * @param userName 用户名
     * @return 角色列表
     */
    List<SysRole> selectRolesByUserName(String userName);
}
