/*
 * MyBatis-Plus mapping of a sys_role row. SysUser.roles holds instances of it, filled outside the
 * table mapping.
 */
package cn.daltaren.open.admin.system.domain;

import cn.daltaren.open.admin.common.domain.BaseEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;

/**
 * 角色表 sys_role
 */
@TableName("sys_role")
public class SysRole extends BaseEntity implements Serializable {

    /**
     * Serialization version tag; keep it stable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 角色ID
     */
    @TableId(value = "role_id", type = IdType.AUTO)
    private Long roleId;

    /**
     * 角色名称
     */
    @TableField(value = "role_name")
    private String roleName;

    /**
     * 角色权限字符串
     */
    @TableField(value = "role_key")
    private String roleKey;

    /**
     * 菜单树选择项是否关联显示
     */
    @TableField(value = "menu_check_strictly")
    private Boolean menuCheckStrictly;

    /**
     * 角色状态（0正常 1停用）
     */
    @TableField(value = "status")
    private String status;

    /**
     * Assigned by the database on insert (IdType.AUTO); null before that.
     */
    public Long getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleKey() {
        return roleKey;
    }

    /**
     * A Boolean object, so it has three states: true, false, and null when the column is empty.
     * Unbox it with care.
     */
    public Boolean getMenuCheckStrictly() {
        return menuCheckStrictly;
    }

    /**
     * "0" is active and "1" is disabled; compare them as strings.
     */
    public String getStatus() {
        return status;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public void setMenuCheckStrictly(Boolean menuCheckStrictly) {
        this.menuCheckStrictly = menuCheckStrictly;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
