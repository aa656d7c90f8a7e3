/*
 * MyBatis-Plus mapping of a sys_post row: id, code and name, with plain accessors and no logic.
 */
package cn.daltaren.open.admin.system.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serial;
import java.io.Serializable;

/**
 * 岗位表 sys_post
 */
@TableName("sys_post")
public class SysPost implements Serializable {

    /**
     * Serialization version tag; keep it stable.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 岗位ID
     */
    @TableId(value = "post_id", type = IdType.AUTO)
    private Long postId;

    /**
     * 岗位编码
     */
    @TableField(value = "post_code")
    private String postCode;

    /**
     * 岗位名称
     */
    @TableField(value = "post_name")
    private String postName;

    /**
     * Assigned by the database on insert (IdType.AUTO); null before that.
     */
    public Long getPostId() {
        return postId;
    }

    /**
     * Code and name are independent strings, and this class neither trims nor validates them.
     */
    public String getPostCode() {
        return postCode;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
}
