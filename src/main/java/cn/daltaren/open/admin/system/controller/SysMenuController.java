/*
 * REST endpoints under /system/menu manage menu entries and serve menu trees for selection
 * widgets. The list endpoint picks its source by the caller: admins query all menus with the
 * filters from getQueryWrapper, while other users go through a query keyed by their user id. Add
 * and edit run validation checks in a fixed order and stop at the first failure. Remove refuses a
 * menu that still has child menus or is assigned to a role. The two tree endpoints build their
 * trees from the menus visible to the logged-in user.
 */
package cn.daltaren.open.admin.system.controller;

import cn.hutool.core.util.StrUtil;
import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.domain.UserObject;
import cn.daltaren.open.admin.common.service.JwtService;
import cn.daltaren.open.admin.common.util.StringUtils;
import cn.daltaren.open.admin.system.domain.SysMenu;
import cn.daltaren.open.admin.system.service.SysMenuService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/system/menu")
public class SysMenuController {

    private static final Logger log = LoggerFactory.getLogger(SysMenuController.class);

    private final SysMenuService sysMenuService;

    private final JwtService jwtService;

    @PreAuthorize("@auth.hasAuthority('system:menu:query')")
    @RequestMapping("{id}")
    public Result detail(@PathVariable Long id) {
        SysMenu sysMenu = sysMenuService.getById(id);
        return Result.success(sysMenu);
    }

    @PreAuthorize("@auth.hasAuthority('system:menu:list')")
    @GetMapping("/list")
    public Result list(SysMenu sysMenu) {
        try {
            // The calling user is read from the request token, and that user decides which query
            // branch runs below.
            UserObject sysUser = jwtService.getLoginAccount().getUser();
            List<SysMenu> pageList;
            // Admins get the filtered, ordered list straight from the menu table.
            if (sysUser.isAdmin()) {
                //获取查询条件
                LambdaQueryWrapper<SysMenu> query = getQueryWrapper(sysMenu);
                pageList = sysMenuService.list(query);
            } else {
                // The user id is put into the entity's params map so that selectMenuListByUserId
                // receives it together with the other search fields.
                sysMenu.getParams().put("userId", sysUser.getUserId());
                pageList = sysMenuService.selectMenuListByUserId(sysMenu);
            }
            log.info("返回查询结果:{}", pageList);
            return Result.success(pageList);
        } catch (Exception e) {
            log.error("分页查询异常", e);
            // On failure a fail Result is returned.
            return Result.fail("分页查询异常");
        }
    }


    @PreAuthorize("@auth.hasAuthority('system:menu:add')")
    @PostMapping
    public Result add(@Validated @RequestBody SysMenu menu) {
        if (sysMenuService.checkMenuNameUnique(menu)) {
            return Result.fail("新增菜单'" + menu.getMenuName() + "'失败，菜单名称已存在");
        } else if ("0".equals(menu.getIsFrame()) && !StringUtils.ishttp(menu.getPath())) {
            return Result.fail("新增菜单'" + menu.getMenuName() + "'失败，地址必须以http(s)://开头");
        }
        menu.setCreateBy(jwtService.getUserName());
        menu.setCreateTime(LocalDateTime.now());
        return Result.success(sysMenuService.save(menu));
    }

    @PreAuthorize("@auth.hasAuthority('system:menu:edit')")
    @PutMapping
    public Result edit(@Validated @RequestBody SysMenu menu) {
        if (sysMenuService.checkMenuNameUnique(menu)) {
            return Result.fail("修改菜单'" + menu.getMenuName() + "'失败，菜单名称已存在");
        } else if ("0".equals(menu.getIsFrame()) && !StringUtils.ishttp(menu.getPath())) {
            return Result.fail("修改菜单'" + menu.getMenuName() + "'失败，地址必须以http(s)://开头");
        } else if (menu.getMenuId().equals(menu.getParentId())) {
            return Result.fail("修改菜单'" + menu.getMenuName() + "'失败，上级菜单不能选择自己");
        }
        menu.setUpdateBy(jwtService.getUserName());
        menu.setUpdateTime(LocalDateTime.now());
        return Result.success(sysMenuService.updateById(menu));
    }

    @PreAuthorize("@auth.hasAuthority('system:menu:remove')")
    @DeleteMapping("/{menuId}")
    public Result remove(@PathVariable("menuId") Long menuId) {
        // Child menus are checked before role assignments, and the row is removed only when both
        // checks report false.
        if (sysMenuService.hasChildByMenuId(menuId)) {
            return Result.fail("存在子菜单,不允许删除");
        }
        if (sysMenuService.checkMenuExistRole(menuId)) {
            return Result.fail("菜单已分配,不允许删除");
        }
        return Result.success(sysMenuService.removeById(menuId));
    }

    /**
     * 构建查询条件
     *
     * @param sysMenu 查询条件
     * @return LambdaQueryWrapper<SysMenu>
     */
    private LambdaQueryWrapper<SysMenu> getQueryWrapper(SysMenu sysMenu) {
        LambdaQueryWrapper<SysMenu> query = new LambdaQueryWrapper<>();
        if (StrUtil.isNotEmpty(sysMenu.getMenuName())) {
            query.like(SysMenu::getMenuName, sysMenu.getMenuName());
        }

        if (StrUtil.isNotEmpty(sysMenu.getVisible())) {
            query.eq(SysMenu::getVisible, sysMenu.getVisible());
        }

        if (StrUtil.isNotEmpty(sysMenu.getStatus())) {
            query.eq(SysMenu::getStatus, sysMenu.getStatus());
        }
        // Rows come back sorted by parent id, then by orderNum, so siblings sit together in their
        // display order.
        query.orderByAsc(SysMenu::getParentId, SysMenu::getOrderNum);
        return query;
    }

    @GetMapping(value = "/treeselect")
    public Result treeselect(SysMenu menu) {
        // The tree is built from the current user's menus after they are filtered by the menu
        // fields in the request.
        List<SysMenu> menus = sysMenuService.selectMenuList(menu, jwtService.getLoginAccount().getUser());
        return Result.success(sysMenuService.buildMenuTreeSelect(menus));
    }

    @GetMapping(value = "/roleMenuTreeselect/{roleId}")
    public Result roleMenuTreeselect(@PathVariable("roleId") Long roleId) {
        // The tree shows all menus visible to the current user, whatever the role; the role itself
        // only decides which keys are checked.
        List<SysMenu> menus = sysMenuService.selectMenuList(jwtService.getLoginAccount().getUser());
        // The map holds exactly two entries, the role's checked menu keys and the tree, so it is
        // sized for two.
        Map<String, Object> ajax = new HashMap<>(2);
        ajax.put("checkedKeys", sysMenuService.selectMenuListByRoleId(roleId));
        ajax.put("menus", sysMenuService.buildMenuTreeSelect(menus));
        return Result.success(ajax);
    }

    public SysMenuController(final SysMenuService sysMenuService, final JwtService jwtService) {
        this.sysMenuService = sysMenuService;
        this.jwtService = jwtService;
    }
}
