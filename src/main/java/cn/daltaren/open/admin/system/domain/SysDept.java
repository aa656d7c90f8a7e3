/*
 * MyBatis-Plus mapping of a sys_dept row: a department and its parent link, with plain accessors
 * and no logic.
 */
package cn.daltaren.open.admin.system.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;

/**
 * 部门表 sys_dept
 */
@TableName("sys_dept")
public class SysDept implements Serializable {

    /**
     * Serialization version tag; keep it stable so serialized instances stay readable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 部门ID
     */
    @TableId(value = "dept_id", type = IdType.AUTO)
    private Long deptId;

    /**
     * 父部门ID
     */
    @TableField(value = "parent_id")
    private Long parentId;

    /**
     * 部门名称
     */
    @TableField(value = "dept_name")
    private String deptName;

    public Long getDeptId() {
        return deptId;
    }

    public Long getParentId() {
        return parentId;
    }

    /**
     * SysUser.dept holds an instance of this class, filled outside the table mapping.
     */
    public String getDeptName() {
        return deptName;
    }

    /**
     * Leave this null on insert. IdType.AUTO lets the database assign the id, which MyBatis-Plus
     * writes back.
     */
    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
