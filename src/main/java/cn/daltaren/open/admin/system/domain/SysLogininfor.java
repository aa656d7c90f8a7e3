/*
 * One sys_logininfor row per login attempt. LogUtil.saveLoginLog fills every column except infoId
 * and saves the row. params is neither a table column nor an Excel column.
 */
package cn.daltaren.open.admin.system.domain;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * 系统访问记录表 sys_logininfor
 */
@TableName("sys_logininfor")
public class SysLogininfor implements Serializable {

    /**
     * Serialization version tag; keep it stable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 访问ID
     */
    @TableId(value = "info_id", type = IdType.AUTO)
    private Long infoId;

    /**
     * 用户账号
     */
    @TableField(value = "user_name")
    private String userName;

    /**
     * 登录IP地址
     */
    @TableField(value = "ipaddr")
    private String ipaddr;

    /**
     * 登录地点
     */
    @TableField(value = "login_location")
    private String loginLocation;

    /**
     * 浏览器类型
     */
    @TableField(value = "browser")
    private String browser;

    /**
     * 操作系统
     */
    @TableField(value = "os")
    private String os;

    /**
     * 登录状态（0成功 1失败）
     */
    @TableField(value = "status")
    private String status;

    /**
     * 提示消息
     */
    @TableField(value = "msg")
    private String msg;

    /**
     * 访问时间
     */
    @TableField(value = "login_time")
    private LocalDateTime loginTime;

    /**
     * 请求参数（如登录时间范围beginTime、endTime），不是表字段
     */
    @ExcelIgnore
    @TableField(exist = false)
    private Map<String, Object> params;

    /**
     * Set by the database on insert (IdType.AUTO); null before that.
     */
    public Long getInfoId() {
        return infoId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * As stored by LogUtil: the first X-Forwarded-For entry, else the peer address, with the IPv6
     * loopback written as 127.0.0.1.
     */
    public String getIpaddr() {
        return ipaddr;
    }

    /**
     * Either IpUtils.INNER_ADDRESS or IpUtils.UNKNOWN_ADDRESS when written by LogUtil.
     */
    public String getLoginLocation() {
        return loginLocation;
    }

    /**
     * Null when LogUtil got no parse result from the User-Agent header.
     */
    public String getBrowser() {
        return browser;
    }

    public String getOs() {
        return os;
    }

    /**
     * LogUtil writes "1" only when the caller passed LogUtil.LOGIN_ERROR, otherwise "0".
     */
    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Local date-time without a zone; LogUtil uses the server's default zone at save time.
     */
    public LocalDateTime getLoginTime() {
        return loginTime;
    }

    /**
     * No map is created by default, so this returns null until setParams is called.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setLoginTime(LocalDateTime loginTime) {
        this.loginTime = loginTime;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
