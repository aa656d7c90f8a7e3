/*
 * Describes one table registered for code generation, mapped to sys_gen_table through
 * MyBatis-Plus. Stored columns hold the table name and comment, an optional sub-table name and its
 * foreign-key name, the class, package, module, business and function names, the author, the
 * template category and an options string. Fields marked exist = false are left out of generated
 * SQL and must be filled by callers. These are the primary-key column, the column list, a nested
 * SysGenTable for the sub-table, the tree field names, and the parent menu id and name. No
 * accessor validates or derives anything.
 */
package cn.daltaren.open.admin.system.domain;

import cn.daltaren.open.admin.common.domain.BaseEntity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.util.List;

/**
 * 代码生成业务对象 SysGenTable
 */
@TableName("sys_gen_table")

public class SysGenTable extends BaseEntity {

    /**
     * Kept at 1L; Java compares this value when deserializing, so changing it rejects data written
     * with the old one.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 代码生成主键
     */
    @TableId(type = IdType.AUTO, value = "table_id")
    private Long tableId;

    /**
     * 表名称
     */
    @TableField(value = "table_name")
    private String tableName;

    /**
     * 表描述
     */
    @TableField(value = "table_comment")
    private String tableComment;

    /**
     * 关联子表的表名
     */
    @TableField(value = "sub_table_name")
    private String subTableName;

    /**
     * 子表关联的外键名
     */
    @TableField(value = "sub_table_fk_name")
    private String subTableFkName;

    /**
     * 实体类名称
     */
    @TableField(value = "class_name")
    private String className;

    /**
     * 使用的模板（crud单表操作，tree树表操作）
     */
    @TableField(value = "tpl_category")
    private String tplCategory;

    /**
     * 生成包路径
     */
    @TableField(value = "package_name")
    private String packageName;

    /**
     * 生成模块名
     */
    @TableField(value = "module_name")
    private String moduleName;

    /**
     * 生成业务名
     */
    @TableField(value = "business_name")
    private String businessName;

    /**
     * 生成功能名
     */
    @TableField(value = "function_name")
    private String functionName;

    /**
     * 生成功能作者
     */
    @TableField(value = "function_author")
    private String functionAuthor;

    /**
     * 其它生成选项
     */
    @TableField(value = "options")
    private String options;

    /**
     * 备注
     */
    @TableField(value = "remark")
    private String remark;

    /**
     * 主键信息
     */

    @TableField(exist = false)
    private SysGenColumn pkColumn;

    /**
     * 子表信息
     */
    @TableField(exist = false)
    private SysGenTable subTable;

    /**
     * 表列信息
     */
    @TableField(exist = false)
    private List<SysGenColumn> columns;

    /**
     * 树编码字段
     */
    @TableField(exist = false)
    private String treeCode;

    /**
     * 树父编码字段
     */
    @TableField(exist = false)
    private String treeParentCode;

    /**
     * 树名称字段
     */
    @TableField(exist = false)
    private String treeName;

    /**
     * 上级菜单ID字段
     */
     @TableField(exist = false)
    private String parentMenuId;

    /**
     * 上级菜单名称字段
     */
    @TableField(exist = false)
    private String parentMenuName;

    /**
     * Auto-increment key (IdType.AUTO), null on a new record until the database assigns it on
     * insert.
     */
    public Long getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTableComment() {
        return tableComment;
    }

    /**
     * Names the related child table as stored text; the loaded SysGenTable for it lives separately
     * in subTable, and setting one does not update the other.
     */
    public String getSubTableName() {
        return subTableName;
    }

    /**
     * Holds the foreign-key column name for the sub-table as text; nothing here checks it against
     * the columns list.
     */
    public String getSubTableFkName() {
        return subTableFkName;
    }

    public String getClassName() {
        return className;
    }

    /**
     * The field comment lists crud for single-table and tree for tree templates, but any string is
     * accepted and stored.
     */
    public String getTplCategory() {
        return tplCategory;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getFunctionAuthor() {
        return functionAuthor;
    }

    /**
     * Stored as one unparsed string; this class does not read the treeCode, treeParentCode,
     * treeName, parentMenuId or parentMenuName fields from it.
     */
    public String getOptions() {
        return options;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Not a column; it stays null until a caller assigns the primary-key SysGenColumn, and nothing
     * checks that this column is part of columns.
     */
    public SysGenColumn getPkColumn() {
        return pkColumn;
    }

    /**
     * Typed as SysGenTable itself, so nesting can go deeper than one level; no depth limit is set
     * here.
     */
    public SysGenTable getSubTable() {
        return subTable;
    }

    /**
     * Returns the list reference as held, without copying; it is null until setColumns is called.
     */
    public List<SysGenColumn> getColumns() {
        return columns;
    }

    /**
     * The three tree fields name columns for a tree template and, like the menu fields below, are
     * dropped on save and absent after a load.
     */
    public String getTreeCode() {
        return treeCode;
    }

    public String getTreeParentCode() {
        return treeParentCode;
    }

    public String getTreeName() {
        return treeName;
    }

    /**
     * Held as a String, although the ids stored elsewhere in this class are Long.
     */
    public String getParentMenuId() {
        return parentMenuId;
    }

    public String getParentMenuName() {
        return parentMenuName;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableComment(String tableComment) {
        this.tableComment = tableComment;
    }

    public void setSubTableName(String subTableName) {
        this.subTableName = subTableName;
    }

    public void setSubTableFkName(String subTableFkName) {
        this.subTableFkName = subTableFkName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setTplCategory(String tplCategory) {
        this.tplCategory = tplCategory;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFunctionAuthor(String functionAuthor) {
        this.functionAuthor = functionAuthor;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPkColumn(SysGenColumn pkColumn) {
        this.pkColumn = pkColumn;
    }

    public void setSubTable(SysGenTable subTable) {
        this.subTable = subTable;
    }

    public void setColumns(List<SysGenColumn> columns) {
        this.columns = columns;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    public void setTreeParentCode(String treeParentCode) {
        this.treeParentCode = treeParentCode;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public void setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public void setParentMenuName(String parentMenuName) {
        this.parentMenuName = parentMenuName;
    }
}
