/*
 * MyBatis-Plus mapping of a sys_menu row for directories, menus and buttons. Rows form a tree
 * through parentId. children is not a column and stays null until code that loads the menus links
 * child entries into it. Most flags are one-character codes stored as strings, listed on their
 * fields.
 */
package cn.daltaren.open.admin.system.domain;

import cn.daltaren.open.admin.common.domain.BaseEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 菜单权限表 sys_menu
 */
@TableName("sys_menu")
public class SysMenu extends BaseEntity implements Serializable {

    /**
     * Serialization version tag; keep it stable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 菜单ID
     */
    @TableId(value = "menu_id", type = IdType.AUTO)
    private Long menuId;

    /**
     * 菜单名称
     */
    @TableField(value = "menu_name")
    private String menuName;

    /**
     * 父菜单ID
     */
    @TableField(value = "parent_id")
    private Long parentId;

    /**
     * 显示顺序
     */
    @TableField(value = "order_num")
    private Integer orderNum;

    /**
     * 路由地址
     */
    @TableField(value = "path")
    private String path;

    /**
     * 组件路径
     */
    @TableField(value = "component")
    private String component;

    /**
     * 是否为外链（0是 1否）
     */
    @TableField(value = "is_frame")
    private String isFrame;

    /**
     * 菜单类型（M目录 C菜单 F按钮）
     */
    @TableField(value = "menu_type")
    private String menuType;

    /**
     * 菜单状态（0显示 1隐藏）
     */
    @TableField(value = "visible")
    private String visible;

    /**
     * 菜单状态（0正常 1停用）
     */
    @TableField(value = "status")
    private String status;

    /**
     * 权限字符串
     */
    @TableField(value = "perms")
    private String perms;

    /**
     * 菜单图标
     */
    @TableField(value = "icon")
    private String icon;

    /**
     * 备注
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * 子菜单
     */
    @TableField(exist = false)
    private List<SysMenu> children;

    /**
     * Assigned by the database on insert (IdType.AUTO); null before that.
     */
    public Long getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Matches another row's menuId to place this entry in the tree.
     */
    public Long getParentId() {
        return parentId;
    }

    /**
     * Integer, so it may be null when siblings are ordered.
     */
    public Integer getOrderNum() {
        return orderNum;
    }

    public String getPath() {
        return path;
    }

    public String getComponent() {
        return component;
    }

    /**
     * Inverted code: "0" means external link and "1" means not, so test for "0" rather than for a
     * truthy value.
     */
    public String getIsFrame() {
        return isFrame;
    }

    /**
     * One of "M", "C" or "F" by the field comment, though the setter accepts any string.
     */
    public String getMenuType() {
        return menuType;
    }

    /**
     * Both visible and status use "0" as the on value: "0" shows or enables, and "1" hides or
     * disables.
     */
    public String getVisible() {
        return visible;
    }

    public String getStatus() {
        return status;
    }

    public String getPerms() {
        return perms;
    }

    public String getIcon() {
        return icon;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Null for a menu loaded straight from the table. The list is held as given, not copied.
     */
    public List<SysMenu> getChildren() {
        return children;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setIsFrame(String isFrame) {
        this.isFrame = isFrame;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPerms(String perms) {
        this.perms = perms;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this menu.
     */
    public void setChildren(List<SysMenu> children) {
        this.children = children;
    }
}
