package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysUser;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户信息表Mapper接口
 */
public interface SysUserMapper extends BaseMapper<SysUser> {
    /**
     * Returns the ids of the menus shown in the navigation for the given user.
     */
    List<Long> getNavMenuIds(Long nowUserId);

    /**
     * Returns a count of normal-state child departments, not the departments themselves.
     */
    int selectNormalChildrenDeptById(Long deptId);


    /**
     * 查询用户管理列表
     */
    IPage<SysUser> selectListPage(Page<SysUser> page, @Param("sysUser") SysUser sysUser);

    /**
     * 通过用户ID查询用户
     *
     * @param nowUserId 用户ID
     * @return 用户信息
     */
    SysUser selectUserById(Long nowUserId);

    /**
     * 通过用户名查询用户
     *
     * @param userName 用户名
     * @return 用户信息
     */
    SysUser selectUserByUserName(String userName);

    /**
     * 根据条件分页查询已分配用户角色列表
     *
     * @param page    分页条件
     * @param sysUser 用户信息
     * @return 用户信息集合信息
     */
    IPage<SysUser> selectAllocatedList(Page<SysUser> page, @Param("sysUser") SysUser sysUser);

    /**
     * 根据条件分页查询未分配用户角色列表
     *
     * @param page    分页条件
     * @param sysUser 用户信息
     * @return 用户信息集合信息
     */
    IPage<SysUser> selectUnallocatedList(Page<SysUser> page, @Param("sysUser") SysUser sysUser);

    /**
     * 查询用户列表
     *
     * @param user 用户信息
     * @return 用户信息集合信息
     */
    List<SysUser> selectUserList(@Param("sysUser") SysUser user);

    /**
     * 修改用户头像
     *
     * @param userName 用户名
     * @param avatar   头像地址
     * @return 结果
     */
    int updateUserAvatar(@Param("userName") String userName, @Param("avatar") String avatar);

}
