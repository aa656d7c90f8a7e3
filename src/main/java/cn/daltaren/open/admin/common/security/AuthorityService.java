package cn.daltaren.open.admin.common.security;

import cn.daltaren.open.admin.common.domain.LoginAccount;
import cn.daltaren.open.admin.common.service.JwtService;

import org.springframework.stereotype.Service;

/**
 * 权限判断，在 @PreAuthorize("@auth.hasAuthority('x:y:z')") 中使用
 */
@Service("auth")
public class AuthorityService {

    private final JwtService jwtService;

    /**
     * The admin passes every check; another user passes where its authorities, the permissions of
     * its roles' menus, hold the permission.
     */
    public boolean hasAuthority(String permission) {
        LoginAccount loginAccount = jwtService.getLoginAccount();
        // Without a login account, as on an anonymous path, every permission is denied.
        if (loginAccount == null) {
            return false;
        }
        // The permission must equal an authority exactly. There are no wildcards or prefixes.
        return loginAccount.getUser().isAdmin()
                || loginAccount.getAuthorities().stream().anyMatch(authority -> permission.equals(authority.getAuthority()));
    }

    public AuthorityService(final JwtService jwtService) {
        this.jwtService = jwtService;
    }
}
