/*
 * Tests the menu endpoints against the seeded menu data: what admin and guest may list, the rules
 * for add and edit, when removal is refused, and the tree selects. The `add` helper asserts
 * success and takes the largest menu id as the new one, so it depends on a new menu getting the
 * highest id. The counts and ids in the assertions, such as 24 menus and ids 100, 201 and 1001,
 * come from that seed.
 */
package cn.daltaren.open.admin.system.controller;

import cn.daltaren.open.admin.IntegrationTest;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

class SysMenuControllerTest extends IntegrationTest {

    /**
     * Collects menuName from each node, keeping response order.
     */
    private List<String> names(JsonNode menus) {
        List<String> names = new ArrayList<>();
        menus.forEach(menu -> names.add(menu.path("menuName").asText()));
        return names;
    }

    private long add(Map<String, Object> menu) throws Exception {
        assertThat(json(as("admin", jsonBody(post("/system/menu"), menu))).path("code").asText()).isEqualTo("OK");
        return jdbc.queryForObject("select max(menu_id) from sys_menu", Long.class);
    }

    @Test
    void adminListsEveryMenuAndOthersOnlyTheirRoles() throws Exception {
        // Admin sees all 24 menus. The name filter matches the substring, and results keep the
        // seeded order.
        assertThat(json(as("admin", get("/system/menu/list"))).path("data")).hasSize(24);
        assertThat(names(json(as("admin", get("/system/menu/list").param("menuName", "项目"))).path("data")))
                .containsExactly("接口项目", "项目查询", "项目新增", "项目修改", "项目删除", "项目导出");
        // Guest gets only the two matching menus its roles hold.
        assertThat(names(json(as("guest", get("/system/menu/list").param("menuName", "项目"))).path("data")))
                .containsExactly("接口项目", "项目查询");
        // Menu 201 is read back by id through the path.
        assertThat(json(as("admin", get("/system/menu/201"))).path("data").path("perms").asText()).isEqualTo("monitor:server:list");
    }

    @Test
    void addAndEditRefuseTakenNamesExternalLinksWithoutHttpAndItselfAsParent() throws Exception {
        // A name already used under the same parent, 1, is refused.
        JsonNode taken = json(as("admin", jsonBody(post("/system/menu"), Map.of("menuName", "接口项目", "parentId", 1))));
        assertThat(taken.path("msg").asText()).isEqualTo("新增菜单'接口项目'失败，菜单名称已存在");
        // a new menu without a parent goes under the root, where this name is taken
        JsonNode takenAtRoot = json(as("admin", jsonBody(post("/system/menu"), Map.of("menuName", "系统管理", "menuType", "M"))));
        assertThat(takenAtRoot.path("msg").asText()).isEqualTo("新增菜单'系统管理'失败，菜单名称已存在");
        // With isFrame "0", a path without an http or https scheme is refused.
        JsonNode link = json(as("admin", jsonBody(post("/system/menu"), Map.of("menuName", "文档站", "parentId", 0, "isFrame", "0", "path", "docs.local"))));
        assertThat(link.path("msg").asText()).isEqualTo("新增菜单'文档站'失败，地址必须以http(s)://开头");
        // the same name under another parent is free
        long id = add(Map.of("menuName", "接口项目", "parentId", 0, "isFrame", "0", "path", "https://docs.local"));

        // Choosing its own id as parent is refused.
        JsonNode self = json(as("admin", jsonBody(put("/system/menu"), Map.of("menuId", id, "menuName", "文档站", "parentId", id))));
        assertThat(self.path("msg").asText()).isEqualTo("修改菜单'文档站'失败，上级菜单不能选择自己");
        // Moving it to parent 0 under a name already used at the root is refused.
        JsonNode sibling = json(as("admin", jsonBody(put("/system/menu"), Map.of("menuId", id, "menuName", "系统监控", "parentId", 0))));
        assertThat(sibling.path("msg").asText()).isEqualTo("修改菜单'系统监控'失败，菜单名称已存在");
        // A free name under parent 2 succeeds, and the row's parent_id becomes 2.
        assertThat(json(as("admin", jsonBody(put("/system/menu"), Map.of("menuId", id, "menuName", "文档站", "parentId", 2))))
                .path("code").asText()).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select parent_id from sys_menu where menu_id = ?", Long.class, id)).isEqualTo(2L);
    }

    @Test
    void removeIsRefusedWhileChildrenOrARoleHoldIt() throws Exception {
        // Menu 100 has children, so it is refused.
        assertThat(json(as("admin", delete("/system/menu/100"))).path("msg").asText()).isEqualTo("存在子菜单,不允许删除");
        // Menu 1001 is refused because a role holds it.
        assertThat(json(as("admin", delete("/system/menu/1001"))).path("msg").asText()).isEqualTo("菜单已分配,不允许删除");
        // A freshly added menu is removed and its row is gone.
        long id = add(Map.of("menuName", "临时", "parentId", 0));
        assertThat(json(as("admin", delete("/system/menu/" + id))).path("code").asText()).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select count(*) from sys_menu where menu_id = ?", Integer.class, id)).isZero();
    }

    @Test
    void treeSelectsNestMenusByParent() throws Exception {
        JsonNode tree = json(as("admin", get("/system/menu/treeselect"))).path("data");
        // The full tree has two roots, the first named 系统管理; its first child has five children.
        assertThat(tree).hasSize(2);
        assertThat(tree.get(0).path("label").asText()).isEqualTo("系统管理");
        assertThat(tree.get(0).path("children").get(0).path("children")).hasSize(5);

        // Role 2's tree is fetched as guest, and it returns both the checked keys and the menu
        // tree.
        JsonNode roleTree = json(as("guest", get("/system/menu/roleMenuTreeselect/2"))).path("data");
        List<Long> checked = new ArrayList<>();
        roleTree.path("checkedKeys").forEach(key -> checked.add(key.asLong()));
        // strict role: parents whose children are given are left out
        assertThat(checked).containsExactlyInAnyOrder(200L, 1001L, 1011L, 1021L);
        // In the role tree the first root has three children, and the second root's first child is
        // 登录日志.
        assertThat(roleTree.path("menus").get(0).path("children")).hasSize(3);
        assertThat(roleTree.path("menus").get(1).path("children").get(0).path("label").asText()).isEqualTo("登录日志");
    }
}
