/*
 * Menu service behind permissions and navigation. Permission strings come from the mapper per role
 * or per user and are split into a set. A user's menus are loaded as a flat list, linked into a
 * tree by buildMenuTree and turned into RouterVo routes by buildMenus. Admins skip role filtering:
 * user id 1 for the tree, UserObject.isAdmin for filtered lists. The remaining methods answer
 * uniqueness and dependency checks on names, children and role links.
 */
package cn.daltaren.open.admin.system.service.impl;

import cn.daltaren.open.admin.common.domain.TreeSelect;
import cn.daltaren.open.admin.common.domain.UserObject;
import cn.daltaren.open.admin.system.domain.SysMenu;
import cn.daltaren.open.admin.system.domain.SysRole;
import cn.daltaren.open.admin.system.mapper.SysMenuMapper;
import cn.daltaren.open.admin.system.mapper.SysRoleMapper;
import cn.daltaren.open.admin.system.service.SysMenuService;
import cn.daltaren.open.admin.system.vo.RouterVo;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * 菜单 业务层处理
 */
@Service
public class SysMenuServiceImpl extends ServiceImpl<SysMenuMapper, SysMenu> implements SysMenuService {

    /**
     * Used only to read a role's menuCheckStrictly flag in selectMenuListByRoleId.
     */
    private final SysRoleMapper sysRoleMapper;

    @Override
    public IPage<SysMenu> selectListPage(Page<SysMenu> page, LambdaQueryWrapper<SysMenu> sysMenuLambdaQueryWrapper) {
        return baseMapper.selectPage(page, sysMenuLambdaQueryWrapper);
    }

    @Override
    public Set<String> selectMenuPermsByRoleId(Long roleId) {
        return splitPerms(baseMapper.selectMenuPermsByRoleId(roleId));
    }

    @Override
    public Set<String> selectMenuPermsByUserId(Long userId) {
        return splitPerms(baseMapper.selectMenuPermsByUserId(userId));
    }

    /**
     * A menu may carry several permissions separated by commas; empty ones are left out.
     */
    private Set<String> splitPerms(Collection<String> perms) {
        Set<String> permsSet = new HashSet<>();
        // An empty collection from the mapper gives an empty set.
        for (String perm : perms) {
            if (StrUtil.isNotBlank(perm)) {
                // Splitting with trim and ignore-empty turns " a:list, ,a:add " into a:list and
                // a:add. The set merges permissions that several menus share.
                permsSet.addAll(StrUtil.split(perm.trim(), ',', true, true));
            }
        }
        return permsSet;
    }

    @Override
    public List<SysMenu> selectMenuTreeByUserId(Long userId) {
        // User id 1 gets every menu; any other user gets only the menus its roles reach. Either
        // flat list is then linked into a tree.
        List<SysMenu> menus = userId == 1L ? baseMapper.selectMenuTreeAll() : baseMapper.selectMenuTreeByUserId(userId);
        return buildMenuTree(menus);
    }

    @Override
    public List<RouterVo> buildMenus(List<SysMenu> menus) {
        List<RouterVo> routers = new ArrayList<>();
        for (SysMenu menu : menus) {
            RouterVo router = new RouterVo();
            // The route name is the path with its first letter upper-cased, e.g. path "system"
            // gives name "System".
            router.setName(StrUtil.upperFirst(menu.getPath()));
            router.setPath(menu.getPath());
            // Only the visible value "1" marks a route hidden; any other value, null included,
            // leaves it shown.
            router.setHidden("1".equals(menu.getVisible()));
            router.setComponent(menu.getComponent());
            // Recursion happens only for non-empty children, so leaf routes keep a null children
            // list rather than an empty one.
            if (menu.getChildren() != null && !menu.getChildren().isEmpty()) {
                router.setChildren(buildMenus(menu.getChildren()));
            }
            routers.add(router);
        }
        return routers;
    }

    @Override
    public List<SysMenu> selectMenuList(UserObject user) {
        // A blank SysMenu means no name, visible or status filter.
        return selectMenuList(new SysMenu(), user);
    }

    /**
     * The admin gets every menu matching name (contains), visible and status; another user the
     * menus that its roles reach, under the same filters.
     */
    @Override
    public List<SysMenu> selectMenuList(SysMenu menu, UserObject user) {
        if (user.isAdmin()) {
            return list(new LambdaQueryWrapper<SysMenu>()
                    .like(StrUtil.isNotEmpty(menu.getMenuName()), SysMenu::getMenuName, menu.getMenuName())
                    .eq(StrUtil.isNotEmpty(menu.getVisible()), SysMenu::getVisible, menu.getVisible())
                    .eq(StrUtil.isNotEmpty(menu.getStatus()), SysMenu::getStatus, menu.getStatus())
                    .orderByAsc(SysMenu::getParentId, SysMenu::getOrderNum));
        }
        // Non-admins pass their user id to the mapper query through the menu's params map, which
        // changes the caller's menu object.
        menu.getParams().put("userId", user.getUserId());
        return selectMenuListByUserId(menu);
    }

    @Override
    public List<TreeSelect> buildMenuTreeSelect(List<SysMenu> menus) {
        // Maps menu id, parent id and name onto generic tree nodes for selection widgets.
        return TreeSelect.build(menus, SysMenu::getMenuId, SysMenu::getParentId, SysMenu::getMenuName);
    }

    /**
     * Hangs each menu under its parent in the list; menus whose parent is not in the list are the
     * roots.
     */
    @Override
    public List<SysMenu> buildMenuTree(List<SysMenu> menus) {
        Map<Long, SysMenu> byId = new LinkedHashMap<>();
        // Indexing every menu first lets a child appear before its parent in the input. With a
        // duplicate id, the later menu wins in the map.
        menus.forEach(menu -> byId.put(menu.getMenuId(), menu));
        List<SysMenu> roots = new ArrayList<>();
        for (SysMenu menu : menus) {
            SysMenu parent = byId.get(menu.getParentId());
            // A menu whose parent is not in the list becomes a root, for example parent 0 or a
            // parent the user cannot reach. Roots keep their input order.
            if (parent == null) {
                roots.add(menu);
            } else {
                // Children lists are created only when needed, so leaves keep null children. A
                // menu that already carries a children list is appended to, not replaced.
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<>());
                }
                parent.getChildren().add(menu);
            }
        }
        return roots;
    }

    /**
     * The role's menu ids; when the role's menuCheckStrictly is set, a parent whose children are
     * given is left out.
     */
    @Override
    public List<Long> selectMenuListByRoleId(Long roleId) {
        SysRole role = sysRoleMapper.selectById(roleId);
        // An unknown role id yields an empty list rather than an error.
        if (role == null) {
            return new ArrayList<>();
        }
        // Boolean.TRUE.equals treats a null menuCheckStrictly as false.
        return baseMapper.selectMenuListByRoleId(roleId, Boolean.TRUE.equals(role.getMenuCheckStrictly()));
    }

    @Override
    public List<SysMenu> selectMenuListByUserId(SysMenu menu) {
        return baseMapper.selectMenuListByUserId(menu);
    }

    /**
     * True when another menu of this name sits under the same parent; a new menu without a parent
     * goes in under the root, 0.
     */
    @Override
    public boolean checkMenuNameUnique(SysMenu menu) {
        // Root 0 is used only when both parentId and menuId are null. For example, a new menu
        // "System" with no parent is checked against the other menus under 0, while an update
        // keeps the parentId it carries.
        return baseMapper.exists(new LambdaQueryWrapper<SysMenu>()
                .eq(SysMenu::getMenuName, menu.getMenuName())
                .eq(SysMenu::getParentId, menu.getParentId() == null && menu.getMenuId() == null ? 0L : menu.getParentId())
                .ne(menu.getMenuId() != null, SysMenu::getMenuId, menu.getMenuId()));
    }

    @Override
    public boolean hasChildByMenuId(Long menuId) {
        // True when any menu names this one as its parent.
        return baseMapper.exists(new LambdaQueryWrapper<SysMenu>().eq(SysMenu::getParentId, menuId));
    }

    @Override
    public boolean checkMenuExistRole(Long menuId) {
        // The mapper returns a count of role links to the menu, and any positive count means a
        // role still uses it.
        return baseMapper.checkMenuExistRole(menuId) > 0;
    }

    /**
     * Spring injects the role mapper here; baseMapper comes from ServiceImpl.
     */
    public SysMenuServiceImpl(final SysRoleMapper sysRoleMapper) {
        this.sysRoleMapper = sysRoleMapper;
    }
}
