/*
 * Looks up a user by name for Spring Security and wraps the user with its authorities in a
 * LoginAccount; Spring Security then checks the password against getPassword.
 */
package cn.daltaren.open.admin.common.security;

import cn.daltaren.open.admin.common.domain.LoginAccount;
import cn.daltaren.open.admin.system.domain.SysUser;
import cn.daltaren.open.admin.system.service.SysUserService;

import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * 用户验证处理：按用户名查出用户，并带上其角色和权限
 */
@Service
public class UserDetailsServiceImpl implements UserDetailsService {

    private final SysUserService sysUserService;

    @Override
    public UserDetails loadUserByUsername(String username) {
        SysUser user = sysUserService.getByUsername(username);
        if (user == null) {
            // An unknown name raises the exception Spring Security expects, with a message that
            // does not say whether the name or the password was wrong.
            throw new UsernameNotFoundException("用户名或密码错误");
        }
        // The authority text is split on commas: "system:user:list,system:user:add" gives two
        // authorities.
        return new LoginAccount(user.getUserId(), user,
                AuthorityUtils.commaSeparatedStringToAuthorityList(sysUserService.getUserAuthorityInfo(user.getUserId())));
    }

    public UserDetailsServiceImpl(final SysUserService sysUserService) {
        this.sysUserService = sysUserService;
    }
}
