/*
 * Holds one signed-in user: the user row, the authorities granted from its roles, and session
 * details that the constructor leaves null and that other code fills in through the setters.
 * Spring Security reads it through the UserDetails methods, which take the name and password from
 * the user row and report every status flag as good. As a UserDetails it is Serializable, so every
 * field must stay serializable for the account to be stored and read back.
 */
package cn.daltaren.open.admin.common.domain;

import cn.daltaren.open.admin.system.domain.SysUser;

import java.io.Serial;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 登录用户身份：Spring Security的主体，登录后按令牌存入Redis
 */
public class LoginAccount implements UserDetails {

    /**
     * A fixed version lets objects stored before a compatible field change still be read back.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 用户信息
     */
    private SysUser user;

    /**
     * 用户唯一标识
     */
    private String token;

    /**
     * 登录时间
     */
    private Long loginTime;

    /**
     * 过期时间
     */
    private Long expireTime;

    /**
     * 登录IP地址
     */
    private String ipaddr;

    /**
     * 登录地点
     */
    private String loginLocation;

    /**
     * 浏览器类型
     */
    private String browser;

    /**
     * 操作系统
     */
    private String os;

    /**
     * 角色和权限
     */
    private List<GrantedAuthority> authorities;

    /**
     * Token, times, address, location, browser and system are not set here and stay null until
     * their setters run.
     */
    public LoginAccount(Long userId, SysUser user, List<GrantedAuthority> authorities) {
        this.userId = userId;
        this.user = user;
        this.authorities = authorities;
    }

    public Long getUserId() {
        return userId;
    }

    public SysUser getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public String getLoginLocation() {
        return loginLocation;
    }

    public String getBrowser() {
        return browser;
    }

    public String getOs() {
        return os;
    }

    /**
     * Returns the held list itself, so a change to it changes this account's authorities.
     */
    @Override
    public Collection<GrantedAuthority> getAuthorities() {
        return authorities;
    }

    /**
     * Both this and getUsername read the user row, so user must not be null when Spring Security
     * checks the credentials.
     */
    @Override
    public String getPassword() {
        return user.getPassword();
    }

    @Override
    public String getUsername() {
        return user.getUserName();
    }

    /**
     * These four flags are fixed at true, so this class never refuses a user for expiry, lock or
     * disablement.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUser(SysUser user) {
        this.user = user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public void setLoginLocation(String loginLocation) {
        this.loginLocation = loginLocation;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setAuthorities(List<GrantedAuthority> authorities) {
        this.authorities = authorities;
    }
}
