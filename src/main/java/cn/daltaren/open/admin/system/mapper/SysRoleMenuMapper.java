package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysRoleMenu;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * Mapper for role-menu links; it also clears role-dept links and counts user-role links by role
 * id.
 */
public interface SysRoleMenuMapper extends BaseMapper<SysRoleMenu> {

    /**
     * batch 插入角色菜单关联信息
     *
     * @param roleMenus roleMenus
     * @return 结果
     */
    int batchRoleMenu(List<SysRoleMenu> roleMenus);

    /**
     * 通过角色ID 删除角色权限关联 -- 批量删除
     *
     * @param roleIds roleIds
     * @return 结果
     */
    int deleteRoleMenu(Long[] roleIds);

    /**
     * 统计角色关联的用户数量
     *
     * @param roleId 角色ID
     * @return 数量
     */
    int countUserRoleByRoleId(Long roleId);

    /**
     * 根据角色Id删除 角色权限关联
     *
     * @param roleId 角色ID
     */
    void deleteRoleMenuByRoleId(Long roleId);

    /**
     * 批量删除角色部门关联
     *
     * @param roleIds 角色ID
     */
    void deleteRoleDept(Long[] roleIds);
}
