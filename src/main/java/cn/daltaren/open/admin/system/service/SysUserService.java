package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysUser;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * Generic CRUD for SysUser is inherited from the MyBatis-Plus IService. The methods below add
 * lookups, uniqueness checks and the role or post grouping for users.
 */
public interface SysUserService extends IService<SysUser> {

    SysUser getByUsername(String username);

    /**
     * Filters come from a SysUser used as a query object rather than a wrapper, unlike
     * SysRoleService.selectListPage. The Page argument sets the page number and size.
     */
    IPage<SysUser> selectListPage(Page<SysUser> page, SysUser query);

    /**
     * The authority info for the user id comes back as one String.
     * SysRoleService.selectRolePermissionByUserId returns a Collection of permission strings
     * instead.
     */
    String getUserAuthorityInfo(Long id);

    /**
     * 通过用户ID查询用户
     *
     * @param userId 用户ID
     * @return 用户对象信息
     */
    SysUser selectUserById(Long userId);

    /**
     * 校验用户是否有数据权限
     *
     * @param user 用户信息
     */
    void checkUserAllowed(SysUser user);

    /**
     * 批量删除用户信息
     *
     * @param userIds 需要删除的用户ID
     * @return 结果
     */
    int deleteUserByIds(Long[] userIds);

    /**
     * 校验用户名称是否唯一
     *
     * @param userName 用户名称
     * @return 结果
     */
    boolean checkUserNameUnique(String userName);

    /**
     * 校验手机号码是否唯一
     *
     * @param user 用户信息
     * @return 结果
     */
    boolean checkPhoneUnique(SysUser user);

    /**
     * 校验email是否唯一
     *
     * @param user 用户信息
     * @return 结果
     */
    boolean checkEmailUnique(SysUser user);

    /**
     * 新增用户信息
     *
     * @param user 用户信息
     * @return 结果
     */
    int insertUser(SysUser user);

    /**
     * 修改用户个人信息
     *
     * @param user 用户信息
     * @return 结果
     */
    int updateUser(SysUser user);

    /**
     * 重置用户密码
     *
     * @param user 用户信息
     * @return 结果
     */
    int resetPwd(SysUser user);

    /**
     * 根据用户名称获取角色组
     *
     * @param userName 用户名称
     * @return 角色组名称
     */
    String selectUserRoleGroup(String userName);


    /**
     * 根据用户名称获取岗位名称组
     *
     * @param userName 用户名称
     * @return 岗位名称组
     */
    String selectUserPostGroup(String userName);

    /**
     * 批量插入用户授权角色
     *
     * @param roleId  角色ID
     * @param userIds 用户ID列表
     */
    void insertUserAuth(Long roleId, Long[] userIds);

    /**
     * 查询已分配用户角色列表
     *
     * @param query 用户信息
     * @return 用户信息集合信息
     */
    IPage<SysUser> selectAllocatedList(Page<SysUser> page, SysUser query);

    /**
     * 查询未分配用户角色列表
     *
     * @param query 用户信息
     * @return 用户信息集合信息
     */
    IPage<SysUser> selectUnallocatedList(Page<SysUser> page, SysUser query);

    /**
     * 查询所有用户
     *
     * @param user
     */
    List<SysUser> selectUserList(SysUser user);

    /**
     * 修改用户头像
     *
     * @param userName 用户名称
     * @param avatar   头像地址
     * @return 结果
     */
    boolean updateUserAvatar(String userName, String avatar);


}
