package cn.daltaren.open.admin.monitor.service;

import cn.daltaren.open.admin.common.security.AccountUser;
import cn.daltaren.open.admin.monitor.domain.SysUserOnline;

/**
 * 在线用户 服务层
 */
public interface SysUserOnlineService
{
    /**
     * 通过登录地址查询信息
     *
     * @param ipaddr 登录地址
     * @param userName 用户名
     * @return 在线用户信息
     */
    public SysUserOnline selectOnlineByInfo(String ipaddr, String userName, AccountUser user);

    /**
     * 设置在线用户信息
     *
     * @param user 用户信息
     * @return 在线用户
     */
    public SysUserOnline loginUserToUserOnline(AccountUser user);

    /**
     * 通过登录地址查询信息
     *
     * @param ipaddr 登录地址
     * @return 在线用户信息
     */
    public SysUserOnline selectOnlineByIpaddr(String ipaddr, AccountUser user);

    /**
     * 通过用户名称查询信息
     *
     * @param userName 用户名称
     * @return 在线用户信息
     */
    public SysUserOnline selectOnlineByUserName(String userName, AccountUser user);
}
