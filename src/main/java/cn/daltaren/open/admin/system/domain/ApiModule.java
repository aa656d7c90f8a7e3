/*
 * MyBatis-Plus mapping of one sys_api_module row, a module tree per project in which parentId
 * links each child to its parent. The class has plain getters and setters and no logic.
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
 * API模块表 sys_api_module
 */
@TableName("sys_api_module")
public class ApiModule extends BaseEntity implements Serializable {

    /**
     * Version tag for Java serialization; changing it makes earlier serialized instances
     * unreadable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 模块ID
     */
    @TableId(value = "module_id", type = IdType.AUTO)
    private Long moduleId;

    /**
     * 所属项目ID
     */
    @TableField(value = "project_id")
    private Long projectId;

    /**
     * 父模块ID（0为项目根）
     */
    @TableField(value = "parent_id")
    private Long parentId;

    /**
     * 模块名称
     */
    @TableField(value = "module_name")
    private String moduleName;

    /**
     * 显示顺序
     */
    @TableField(value = "order_num")
    private Integer orderNum;

    /**
     * 备注
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * Null until the row is inserted. With IdType.AUTO the database assigns it and MyBatis-Plus
     * writes it back after insert.
     */
    public Long getModuleId() {
        return moduleId;
    }

    public Long getProjectId() {
        return projectId;
    }

    /**
     * Together with projectId this places the node. The class itself does not require a parent and
     * child to share a project.
     */
    public Long getParentId() {
        return parentId;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Integer, so it may be null; sorting code must allow for that.
     */
    public Integer getOrderNum() {
        return orderNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
