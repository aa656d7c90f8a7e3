package cn.daltaren.open.admin.system.mapper;

import cn.daltaren.open.admin.system.domain.SysUserPost;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * 用户与岗位关联表Mapper接口
 */
public interface SysUserPostMapper extends BaseMapper<SysUserPost> {

    /**
     * 通过岗位ID查询岗位使用数量
     *
     * @param postId 岗位ID
     * @return 结果
     */
    int countUserPostById(Long postId);

    /**
     * 批量删除用户和岗位关联信息
     *
     * @param userIds 需要删除的数据ID
     */
    void deleteUserPost(Long[] userIds);

    /**
     * 批量新增用户岗位信息
     *
     * @param userPostList list
     */
    void batchUserPost(List<SysUserPost> userPostList);

    /**
     * 删除用户岗位关联信息
     *
     * @param userPost 用户ID
     */
    void deleteUserPostByUserId(Long userPost);
}
