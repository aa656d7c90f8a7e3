package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.system.domain.SysPost;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * 岗位信息表 服务层
 */
public interface SysPostService extends IService<SysPost> {
    /**
     * 分页查询岗位列表
     */
    IPage<SysPost> selectListPage(Page<SysPost> page, LambdaQueryWrapper<SysPost> sysPostQueryWrapper);

    /**
     * 批量删除岗位信息
     *
     * @param postIds 需要删除的岗位ID
     * @return 结果
     */
    int deletePostByIds(Long[] postIds);

    /**
     * 通过岗位ID查询岗位使用数量
     *
     * @param postId 岗位ID
     * @return 结果
     */
    int countUserPostById(Long postId);

    /**
     * 校验岗位名称是否唯一
     *
     */
    boolean checkPostNameUnique(SysPost dept);
    /**
     * 校验岗位编码是否唯一
     *
     */
    boolean checkPostCodeUnique(SysPost dept);
    /**
     * 根据用户ID获取岗位选择框列表
     *
     * @param nowUserId 用户ID
     * @return 选中岗位ID列表
     */
    List<Long> selectPostListByUserId(Long nowUserId);
}
