/*
 * User service covering lookup by name or id, paging, uniqueness checks on name, phone and email,
 * password and avatar updates, and role grants. getUserAuthorityInfo merges role keys from the
 * role mapper with menu permissions from SysMenuService into one comma-separated authority string.
 * Deleting users removes their role links first, within the same transaction. Role and post names
 * are joined into display strings.
 */
package cn.daltaren.open.admin.system.service.impl;

import cn.daltaren.open.admin.common.exception.ServiceException;
import cn.daltaren.open.admin.system.domain.SysPost;
import cn.daltaren.open.admin.system.domain.SysRole;
import cn.daltaren.open.admin.system.domain.SysUser;
import cn.daltaren.open.admin.system.domain.SysUserRole;
import cn.daltaren.open.admin.system.mapper.SysPostMapper;
import cn.daltaren.open.admin.system.mapper.SysRoleMapper;
import cn.daltaren.open.admin.system.mapper.SysUserMapper;
import cn.daltaren.open.admin.system.mapper.SysUserRoleMapper;
import cn.daltaren.open.admin.system.service.SysMenuService;
import cn.daltaren.open.admin.system.service.SysUserService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户 业务层处理
 */
@Service
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements SysUserService {

    /**
     * Supplies the roles used for authorities and for the role-group string.
     */
    private final SysRoleMapper sysRoleMapper;

    /**
     * Supplies the posts used for the post-group string.
     */
    private final SysPostMapper sysPostMapper;

    /**
     * Owns the user-role links that are written on grant and removed on delete.
     */
    private final SysUserRoleMapper sysUserRoleMapper;

    /**
     * Supplies the menu permissions added after role keys.
     */
    private final SysMenuService sysMenuService;

    @Override
    public SysUser getByUsername(String username) {
        // getOne throws when more than one user has this name and returns null when none does.
        return getOne(new LambdaQueryWrapper<SysUser>().eq(SysUser::getUserName, username));
    }

    @Override
    public IPage<SysUser> selectListPage(Page<SysUser> page, SysUser query) {
        return baseMapper.selectListPage(page, query);
    }

    /**
     * The user's role keys as ROLE_key and the permissions of those roles' menus, comma-separated.
     */
    @Override
    public String getUserAuthorityInfo(Long id) {
        List<String> authorities = new ArrayList<>();
        // Each role key gets the prefix ROLE_. Role key admin plus menu permission
        // system:menu:list gives "ROLE_admin,system:menu:list". Permissions come after roles, in
        // set order.
        for (SysRole role : sysRoleMapper.selectRolePermissionByUserId(id)) {
            authorities.add("ROLE_" + role.getRoleKey());
        }
        authorities.addAll(sysMenuService.selectMenuPermsByUserId(id));
        // A user with no roles and no permissions gets the empty string.
        return String.join(",", authorities);
    }

    @Override
    public SysUser selectUserById(Long userId) {
        return baseMapper.selectUserById(userId);
    }

    @Override
    public void checkUserAllowed(SysUser user) {
        // Throws ServiceException for the super-admin and returns silently for everyone else.
        if (user.isAdmin()) {
            throw new ServiceException("不允许操作超级管理员用户");
        }
    }

    @Override
    @Transactional
    public int deleteUserByIds(Long[] userIds) {
        // Role links are removed before the users, so no link points at a deleted user.
        // @Transactional rolls both deletes back together if either fails.
        sysUserRoleMapper.delete(new LambdaQueryWrapper<SysUserRole>().in(SysUserRole::getUserId, Arrays.asList(userIds)));
        return baseMapper.deleteBatchIds(Arrays.asList(userIds));
    }

    /**
     * True when a user of this name exists already.
     */
    @Override
    public boolean checkUserNameUnique(String userName) {
        // Unlike the phone and email checks, no id is excluded, so any existing row with this name
        // counts, the user's own included.
        return baseMapper.exists(new LambdaQueryWrapper<SysUser>().eq(SysUser::getUserName, userName));
    }

    /**
     * True when another user has this phone number.
     */
    @Override
    public boolean checkPhoneUnique(SysUser user) {
        // The id exclusion applies on update: user 5 keeping its own phone gets false. On insert,
        // any match counts.
        return baseMapper.exists(new LambdaQueryWrapper<SysUser>()
                .eq(SysUser::getPhoneNumber, user.getPhoneNumber())
                .ne(user.getUserId() != null, SysUser::getUserId, user.getUserId()));
    }

    /**
     * True when another user has this email.
     */
    @Override
    public boolean checkEmailUnique(SysUser user) {
        // Same id exclusion as the phone check: on update the user's own row is skipped.
        return baseMapper.exists(new LambdaQueryWrapper<SysUser>()
                .eq(SysUser::getEmail, user.getEmail())
                .ne(user.getUserId() != null, SysUser::getUserId, user.getUserId()));
    }

    @Override
    public int insertUser(SysUser user) {
        return baseMapper.insert(user);
    }

    @Override
    public int updateUser(SysUser user) {
        // Under the default MyBatis-Plus update strategy, updateById skips null fields, so fields
        // left unset keep their stored values.
        return baseMapper.updateById(user);
    }

    @Override
    public int resetPwd(SysUser user) {
        // Sets only the password column for this id, storing the value exactly as given. Any
        // hashing must happen before this call.
        return baseMapper.update(null, new LambdaUpdateWrapper<SysUser>()
                .eq(SysUser::getUserId, user.getUserId())
                .set(SysUser::getPassword, user.getPassword()));
    }

    @Override
    public String selectUserRoleGroup(String userName) {
        // Role names are joined with commas; a user with no roles gets the empty string.
        return sysRoleMapper.selectRolesByUserName(userName).stream().map(SysRole::getRoleName).collect(Collectors.joining(","));
    }

    @Override
    public String selectUserPostGroup(String userName) {
        // Post names are joined with commas in the same way; no posts gives the empty string.
        return sysPostMapper.selectPostsByUserName(userName).stream().map(SysPost::getPostName).collect(Collectors.joining(","));
    }

    @Override
    public void insertUserAuth(Long roleId, Long[] userIds) {
        // Builds one link per user, all to the same role, and inserts them in a single mapper
        // call.
        List<SysUserRole> userRoles = new ArrayList<>();
        for (Long userId : userIds) {
            SysUserRole userRole = new SysUserRole();
            userRole.setUserId(userId);
            userRole.setRoleId(roleId);
            userRoles.add(userRole);
        }
        sysUserRoleMapper.batchUserRole(userRoles);
    }

    @Override
    public IPage<SysUser> selectAllocatedList(Page<SysUser> page, SysUser query) {
        return baseMapper.selectAllocatedList(page, query);
    }

    @Override
    public IPage<SysUser> selectUnallocatedList(Page<SysUser> page, SysUser query) {
        return baseMapper.selectUnallocatedList(page, query);
    }

    @Override
    public List<SysUser> selectUserList(SysUser user) {
        return baseMapper.selectUserList(user);
    }

    @Override
    public boolean updateUserAvatar(String userName, String avatar) {
        // True when the mapper reports at least one updated row for this user name.
        return baseMapper.updateUserAvatar(userName, avatar) > 0;
    }

    /**
     * Spring injects all four collaborators through this constructor.
     */
    public SysUserServiceImpl(final SysRoleMapper sysRoleMapper, final SysPostMapper sysPostMapper,
                              final SysUserRoleMapper sysUserRoleMapper, final SysMenuService sysMenuService) {
        this.sysRoleMapper = sysRoleMapper;
        this.sysPostMapper = sysPostMapper;
        this.sysUserRoleMapper = sysUserRoleMapper;
        this.sysMenuService = sysMenuService;
    }
}
