package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.common.domain.LoginAccount;
import cn.daltaren.open.admin.system.domain.SysUserOnline;

/**
 * This interface does not extend IService, so it inherits no database CRUD. Every lookup takes a
 * LoginAccount and builds a SysUserOnline from it. The three select methods differ only in which
 * filter they accept: address only, name only, or both together.
 */
public interface SysUserOnlineService {

    /**
     * 通过ipaddr、userName查询信息
     *
     * @param ipaddr    IP地址
     * @param userName  用户名
     * @param loginUser 用户信息
     * @return 在线用户信息
     */
    SysUserOnline selectOnlineByInfo(String ipaddr, String userName, LoginAccount loginUser);

    /**
     * 设置在线用户信息
     */
    SysUserOnline loginUserToUserOnline(LoginAccount loginUser);

    /**
     * 通过登录地址查询信息
     *
     * @param ipaddr    IP地址
     * @param loginUser 用户信息
     * @return 在线用户信息
     */
    SysUserOnline selectOnlineByIpaddr(String ipaddr, LoginAccount loginUser);

    /**
     * 通过用户名称查询信息
     *
     * @param userName  用户名
     * @param loginUser 用户信息
     * @return 在线用户信息
     */
    SysUserOnline selectOnlineByUserName(String userName, LoginAccount loginUser);

}
