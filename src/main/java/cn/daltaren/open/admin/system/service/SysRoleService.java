package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysRole;
import cn.daltaren.open.admin.system.domain.SysUserRole;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.Collection;
import java.util.List;

/**
 * Generic CRUD such as save, getById and list is inherited from the MyBatis-Plus IService for
 * SysRole. The methods below add role-specific checks and the links between users and roles.
 */
public interface SysRoleService extends IService<SysRole> {

    /**
     * Filters arrive as a ready LambdaQueryWrapper, so callers build the conditions themselves.
     * SysUserService.selectListPage differs by taking a SysUser query object. The Page argument
     * carries the page number and size, and the returned IPage holds the records and the total.
     */
    IPage<SysRole> selectListPage(Page<SysRole> page, LambdaQueryWrapper<SysRole> queryWrapper);

    /**
     * 根据用户ID查询权限
     *
     * @param userId 用户ID
     * @return 权限列表
     */
    Collection<String> selectRolePermissionByUserId(Long userId);

    /**
     * 修改角色状态
     *
     * @param role 角色信息
     * @return 结果
     */
    int updateRoleStatus(SysRole role);

    /**
     * 校验角色是否有数据权限
     *
     * @param role 角色信息
     */
    void checkRoleAllowed(SysRole role);

    /**
     * 校验角色名称是否唯一
     *
     * @param role 角色信息
     * @return 结果
     */
    boolean checkRoleNameUnique(SysRole role);

    /**
     * 校验角色权限是否唯一
     *
     * @param role 角色信息
     * @return 结果
     */
    boolean checkRoleKeyUnique(SysRole role);

    /**
     * 保存角色
     *
     * @param role 角色信息
     * @return 结果
     */
    int insertRole(SysRole role);

    /**
     * 批量删除角色信息
     *
     * @param ids 需要删除的角色ID
     * @return 结果
     */
    int deleteRoleByIds(Long[] ids);

    /**
     * 通过角色ID查询角色使用数量
     *
     * @param roleId 角色ID
     * @return 结果
     */
    int countUserRoleByRoleId(Long roleId);

    /**
     * 修改角色信息
     *
     * @param role 角色信息
     * @return 结果
     */
    int updateRole(SysRole role);

    /**
     * 根据用户ID查询角色
     *
     * @param userId 用户ID
     * @return 角色列表
     */
    List<SysRole> selectRolesByUserId(Long userId);

    /**
     * 查询所有角色
     *
     * @param role
     * @return 角色列表
     */
    List<SysRole> selectRoleList(SysRole role);

    /**
     * 批量选择授权用户角色
     *
     * @param roleId  角色ID
     * @param userIds 需要授权的用户数据ID
     * @return 结果
     */
    int insertAuthUsers(Long roleId, Long[] userIds);

    /**
     * 删除授权用户角色
     *
     * @param userRole 用户和角色关联信息
     * @return 结果
     */
    int deleteAuthUser(SysUserRole userRole);

    /**
     * 批量取消授权用户角色
     *
     * @param roleId  角色ID
     * @param userIds 需要取消授权的用户数据ID
     * @return 结果
     */
    int deleteAuthUsers(Long roleId, Long[] userIds);

}
