/*
 * MyBatis-Plus mapping of a sys_user row plus two links, dept and roles, which are not columns and
 * stay null until set. The class implements UserObject, and its isAdmin is answered from the id
 * alone.
 */
package cn.daltaren.open.admin.system.domain;

import cn.daltaren.open.admin.common.domain.BaseEntity;
import cn.daltaren.open.admin.common.domain.UserObject;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 用户表 sys_user，用户ID为1的是超级管理员
 */
@TableName("sys_user")
public class SysUser extends BaseEntity implements Serializable, UserObject {

    /**
     * Serialization version tag; keep it stable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    @TableId(value = "user_id", type = IdType.AUTO)
    private Long userId;

    /**
     * 部门ID
     */
    @TableField(value = "dept_id")
    private Long deptId;

    /**
     * 用户账号
     */
    @TableField(value = "user_name")
    private String userName;

    /**
     * 用户昵称
     */
    @TableField(value = "nick_name")
    private String nickName;

    /**
     * 用户邮箱
     */
    @TableField(value = "email")
    private String email;

    /**
     * 手机号码
     */
    @TableField(value = "phone_number")
    private String phoneNumber;

    /**
     * 用户性别
     */
    @TableField(value = "sex")
    private String sex;

    /**
     * 头像地址
     */
    @TableField(value = "avatar")
    private String avatar;

    /**
     * 密码（BCrypt）
     */
    @TableField(value = "password")
    private String password;

    /**
     * 帐号状态（0正常 1停用）
     */
    @TableField(value = "status")
    private String status;

    /**
     * 最后登录IP
     */
    @TableField(value = "login_ip")
    private String loginIp;

    /**
     * 最后登录时间
     */
    @TableField(value = "login_date")
    private LocalDateTime loginDate;

    /**
     * 备注
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * 部门
     */
    @TableField(exist = false)
    private SysDept dept;

    /**
     * 角色
     */
    @TableField(exist = false)
    private List<SysRole> roles;

    /**
     * 超级管理员是用户ID为1的用户
     */
    @Override
    public boolean isAdmin() {
        // userId is a Long, so == 1L unboxes it, and the null test must come first because
        // unboxing null throws NullPointerException. An unsaved user with a null id is therefore
        // never admin. Roles play no part: id 1 with no roles is admin, while id 2 with every role
        // is not.
        return userId != null && userId == 1L;
    }

    /**
     * Assigned by the database on insert (IdType.AUTO). It is null before that, which isAdmin
     * treats as non-admin.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * This is the column value, while dept is a separate object. The class does not keep the two
     * in step.
     */
    public Long getDeptId() {
        return deptId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Compare a typed password through a BCrypt matcher, not equals, since a BCrypt hash includes
     * a random salt.
     */
    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Last login address and time are plain columns; nothing in this class updates them on login.
     */
    public String getLoginIp() {
        return loginIp;
    }

    public LocalDateTime getLoginDate() {
        return loginDate;
    }

    public String getRemark() {
        return remark;
    }

    public SysDept getDept() {
        return dept;
    }

    /**
     * Null unless set, so a user loaded from the table alone has no roles attached here.
     */
    public List<SysRole> getRoles() {
        return roles;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the given string as is; any hashing happens before this call.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public void setLoginDate(LocalDateTime loginDate) {
        this.loginDate = loginDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDept(SysDept dept) {
        this.dept = dept;
    }

    public void setRoles(List<SysRole> roles) {
        this.roles = roles;
    }
}
