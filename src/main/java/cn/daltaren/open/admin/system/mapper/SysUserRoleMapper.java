package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysUserRole;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * Mapper for user-role links; the delete methods differ by scope: several users, one user, one
 * link, or several users under one role.
 */
public interface SysUserRoleMapper extends BaseMapper<SysUserRole> {

    /**
     * 通过用户Id删除用户和角色关联信息
     *
     * @param userIds 用户ID
     */
    void deleteUserRole(Long[] userIds);

    /**
     * 批量新增用户角色信息
     *
     * @param userRoles 用户角色信息
     * @return 结果
     */
    int batchUserRole(List<SysUserRole> userRoles);
    /**
     * 通过用户ID删除用户和角色关联
     *
     * @param userId 用户ID
     */
    void deleteUserRoleByUserId(Long userId);

    /**
     * 删除用户指定角色授权信息
     *
     * @param userRole 用户和角色关联信息
     * @return 数量
     */
    int deleteUserRoleInfo(SysUserRole userRole);

    /**
     * 批量取消授权信息
     *
     * @param roleId  角色Id
     * @param userIds 需要删除的用户Ids
     * @return 数量
     */
    int deleteUserRoleInfos(Long roleId, Long[] userIds);
}
