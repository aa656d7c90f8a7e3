/*
 * Maps sys_dict_type rows for MyBatis-Plus and also serves as the row model for EasyExcel.
 * @ExcelIgnoreUnannotated limits the sheet to fields carrying @ExcelProperty, so dictName,
 * dictType, status and remark become columns while dictId does not. Accessors only read and write
 * their own fields.
 */
package cn.daltaren.open.admin.system.domain;

import cn.daltaren.open.admin.common.annotation.ExcelFormat;
import cn.daltaren.open.admin.common.annotation.ExcelStringDictConverter;
import cn.daltaren.open.admin.common.domain.BaseEntity;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;

/**
 * 字典类型表 Entity
 */
@ExcelIgnoreUnannotated
@TableName("sys_dict_type")

public class SysDictType extends BaseEntity implements Serializable {


    /**
     * Kept at 1L so previously serialized instances still deserialize.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 字典编码
     */
    @TableId(type = IdType.AUTO, value = "dict_id")
    private Long dictId;

    /**
     * 字典名称
     */
    @ExcelProperty(value = "字典名称")
    @TableField(value = "dict_name")
    private String dictName;

    /**
     * 字典类型
     */
    @ExcelProperty(value = "字典类型")
    @TableField(value = "dict_type")
    private String dictType;

    /**
     * 状态
     */
    @ExcelProperty(value = "状态", converter = ExcelStringDictConverter.class)
    @ExcelFormat(expression = "0=正常,1=停用")
    @TableField(value = "status")
    private String status;

    /**
     * 备注
     */
    @ExcelProperty(value = "备注")
    @TableField(value = "remark")
    private String remark;

    public Long getDictId() {
        return dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictType() {
        return dictType;
    }

    /**
     * In Excel this column goes through ExcelStringDictConverter with the expression 0=正常,1=停用,
     * which pairs the stored codes 0 and 1 with labels; the entity itself accepts any string.
     */
    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public void setDictId(Long dictId) {
        this.dictId = dictId;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
