package cn.daltaren.open.admin.system.service;

import cn.daltaren.open.admin.common.domain.TreeSelect;
import cn.daltaren.open.admin.system.domain.SysDept;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * 部门表 服务层
 */
public interface SysDeptService  extends IService<SysDept> {

    /**
     * 校验部门名称是否唯一
     *
     */
    boolean checkDeptNameUnique(SysDept dept);

    /**
     * 根据Id删除部门
     *
     * @param deptId 部门Id
     * @return 结果
     */
    int deleteDeptById(Long deptId);

    /**
     * 是否存在子节点
     *
     * @param deptId 部门id
     * @return 结果 true 存在 false 不存在
     */
    boolean hasChildByDeptId(Long deptId);
    /**
     * 查询部门是否存在用户
     *
     * @param deptId 部门ID
     * @return 结果 true 存在 false 不存在
     */
    boolean checkDeptExistUser(Long deptId);
    /**
     * 根据ID查询正常状态的子部门数量
     *
     * @param deptId 部门ID
     * @return 子部门数量
     */
    int selectNormalChildrenDeptById(Long deptId);

    /**
     * 查询部门管理数据
     *
     * @param dept 部门信息
     * @return 部门信息集合
     */
    List<SysDept> selectDeptList(SysDept dept);

    /**
     * 构建前端所需要树结构
     *
     * @param depts 部门列表
     * @return 树结构列表
     */
    List<TreeSelect> buildDeptTreeSelect(List<SysDept> depts);

    /**
     * 构建前端所需要下拉树结构
     *
     * @param dept 部门信息
     * @return 下拉树结构列表
     */
    List<TreeSelect> selectDeptTreeList(SysDept dept);

    /**
     * 构建前端所需要树结构
     *
     * @param depts 部门列表
     * @return 树结构信息
     */
    List<SysDept> buildDeptTree(List<SysDept> depts);
    /**
     * 根据角色id查询与部门树结构相对应的所有部门id
     *
     * @param roleId 角色ID
     * @return 部门id
     */
    List<Long> selectDeptListByRoleId(Long roleId);
}
