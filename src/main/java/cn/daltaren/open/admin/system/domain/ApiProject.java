/*
 * Maps one row of sys_api_project through MyBatis-Plus, holding a project's name, base URL,
 * apikey, status and remark under an auto-increment id. Every field is a stored column, and every
 * accessor only reads or writes its own field, with no checks or defaults.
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
 * API项目表 Entity
 */
@TableName("sys_api_project")

public class ApiProject extends BaseEntity implements Serializable {

    /**
     * Fixed at 1L; changing it breaks deserialization of instances serialized with the old value.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    @TableId(value = "project_id", type = IdType.AUTO)
    private Long projectId;

    /**
     * 项目名称
     */
    @TableField(value = "project_name")
    private String projectName;

    /**
     * 项目Base URL
     */
    @TableField(value = "project_url")
    private String projectUrl;

    /**
     * 项目API KEY
     */
    @TableField(value = "apikey")
    private String apikey;

    /**
     * 状态
     */
    @TableField(value = "status")
    private String status;

    /**
     * 备注
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * With IdType.AUTO the database assigns this value on insert, so it is null for a project not
     * yet saved.
     */
    public Long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectUrl() {
        return projectUrl;
    }

    /**
     * Unlike ApiInterface, where apikey is exist = false, this apikey is a real column, so it is
     * written and read with the row.
     */
    public String getApikey() {
        return apikey;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectUrl(String projectUrl) {
        this.projectUrl = projectUrl;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
