package cn.daltaren.open.admin.common.domain;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

/**
 * Entity base: who created and updated a row and when, and a params map of query extras (such
 * as beginTime and endTime) that is neither a column nor an Excel column.
 */
public class BaseEntity implements Serializable {

    /**
     * The fixed id keeps serialized copies readable across builds while the fields stay
     * compatible. Changing it makes older copies unreadable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 创建者
     */
    @TableField(value = "create_by")
    private String createBy;

    /**
     * 创建时间
     */
    @TableField(value = "create_time")
    private LocalDateTime createTime;

    /**
     * 更新者
     */
    @TableField(value = "update_by")
    private String updateBy;

    /**
     * 更新时间
     */
    @TableField(value = "update_time")
    private LocalDateTime updateTime;

    /**
     * 请求参数
     */
    @ExcelIgnore
    @TableField(exist = false)
    private Map<String, Object> params;

    public String getCreateBy() {
        return createBy;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    /**
     * Never null: a missing map is made empty on first read, so callers may put into it.
     */
    public Map<String, Object> getParams() {
        // Created lazily, so a null stored by setParams(null) becomes a fresh empty map on the
        // next read. Callers can put into it without a null check.
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
