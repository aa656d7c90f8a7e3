/*
 * Drives the API interface endpoints end to end: sync, list, doc page, detail, add, edit, delete
 * and export. Before each test a project row is inserted with a fixed key, and its id is kept in a
 * field. The `sync` helper posts interfaces under that key without wrapping the request in `as`.
 * Admin endpoints go through `as`. Assertions read both the JSON answers and the raw table rows
 * through `jdbc`, so stored forms such as JSON text columns and create_by are checked as well as
 * what the endpoints return.
 */
package cn.daltaren.open.admin.system.controller;

import cn.daltaren.open.admin.IntegrationTest;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

class ApiInterfaceControllerTest extends IntegrationTest {

    /**
     * A fixed 32-character key stored on the inserted project; `sync` sends it unless the body
     * already names an apikey.
     */
    private static final String APIKEY = "0123456789abcdef0123456789abcdef";

    /**
     * The id of the project inserted before each test; the list and doc-page calls use it.
     */
    private long projectId;

    @BeforeEach
    void project() {
        jdbc.update("insert into sys_api_project (project_name, apikey) values ('Shop API', ?)", APIKEY);
        // The query has no filter, so this row must be the only project; a second row would make
        // queryForObject throw.
        projectId = jdbc.queryForObject("select project_id from sys_api_project", Long.class);
    }

    /**
     * Copies the body into a HashMap because Map.of results are immutable.
     */
    private JsonNode sync(Map<String, Object> body) throws Exception {
        Map<String, Object> withKey = new HashMap<>(body);
        // putIfAbsent lets a test override the key, as the unknown-key case does with "unknown".
        withKey.putIfAbsent("apikey", APIKEY);
        return json(jsonBody(post("/system/api/interface/sync"), withKey));
    }

    /**
     * Finds an interface id by exact path; queryForObject needs exactly one matching row.
     */
    private long idOf(String path) {
        return jdbc.queryForObject("select interface_id from sys_api_interface where path = ?", Long.class, path);
    }

    @Test
    void syncFilesInterfacesUnderTheirModuleWithoutLogin() throws Exception {
        // Three syncs: two name the same module, one has no module, and the third has no
        // interfaceName; all still answer OK.
        assertThat(sync(Map.of("interfaceName", "用户详情", "method", "GET", "path", "/user/info", "module", Map.of("moduleName", "用户"),
                "requestParameter", "[{\"name\":\"id\",\"type\":\"long\"}]")).path("code").asText()).isEqualTo("OK");
        assertThat(sync(Map.of("interfaceName", "登录", "method", "POST", "path", "/auth/login")).path("code").asText()).isEqualTo("OK");
        assertThat(sync(Map.of("method", "DELETE", "path", "/user", "module", Map.of("moduleName", "用户"))).path("code").asText()).isEqualTo("OK");

        JsonNode list = json(as("admin", get("/system/api/interface/list").param("projectId", String.valueOf(projectId)))).path("data");
        // All three count in the project's list, yet only one module row exists, so reusing the
        // module name did not create a second module.
        assertThat(list.path("total").asInt()).isEqualTo(3);
        assertThat(jdbc.queryForObject("select count(*) from sys_api_module", Integer.class)).isEqualTo(1);
        // The path filter matches the fragment "user/in" inside "/user/info"; together with GET it
        // leaves one row, whose createBy is "api" for synced rows.
        JsonNode found = json(as("admin", get("/system/api/interface/list").param("path", "user/in").param("method", "GET"))).path("data");
        assertThat(found.path("records").get(0).path("createBy").asText()).isEqualTo("api");
        assertThat(found.path("total").asInt()).isEqualTo(1);

        // The doc page URL takes the project id, then the interface id. It returns the modules as
        // id/label pairs, and the interface with its requestParameter string parsed into
        // requestParamArray.
        JsonNode page = json(as("admin", get("/system/api/interface/" + projectId + "/" + idOf("/user/info")))).path("data");
        assertThat(page.path("modules").get(0).path("label").asText()).isEqualTo("用户");
        assertThat(page.path("interface").path("moduleId").asLong()).isEqualTo(page.path("modules").get(0).path("id").asLong());
        assertThat(page.path("interface").path("requestParamArray").get(0).path("name").asText()).isEqualTo("id");
        // With the interface id left off, the page still answers, but without an interface entry.
        assertThat(json(as("admin", get("/system/api/interface/" + projectId + "/"))).path("data").has("interface")).isFalse();
    }

    @Test
    void syncRefusesUnknownApikeyMissingPathOrMethodAndDuplicates() throws Exception {
        // Each refusal arrives as a message: an unknown key, a path of a single space (blank), and
        // a second sync of the same method and path.
        assertThat(sync(Map.of("apikey", "unknown", "method", "GET", "path", "/a")).path("msg").asText()).isEqualTo("apikey对应的项目不存在");
        assertThat(sync(Map.of("method", "GET", "path", " ")).path("msg").asText()).isEqualTo("接口路径或请求方式为空，忽略该接口");
        sync(Map.of("method", "GET", "path", "/a"));
        assertThat(sync(Map.of("method", "GET", "path", "/a")).path("msg").asText()).isEqualTo("该接口已存在，忽略不做处理");
        // Only the first "/a" sync was stored.
        assertThat(jdbc.queryForObject("select count(*) from sys_api_interface", Integer.class)).isEqualTo(1);
    }

    @Test
    void addEditDetailAndRemove() throws Exception {
        // The request body goes in as a list and the response as a map; the row check below shows
        // both stored as compact JSON text, with create_by set to the calling user.
        Map<String, Object> order = Map.of("projectId", projectId, "interfaceName", "下单", "method", "POST", "path", "/order",
                "requestBodyArray", List.of(Map.of("name", "sku")), "responseDataJson", Map.of("code", 0));
        assertThat(json(as("admin", jsonBody(post("/system/api/interface"), order))).path("code").asText()).isEqualTo("OK");
        long id = idOf("/order");
        assertThat(jdbc.queryForMap("select request_body, response_data, create_by from sys_api_interface where interface_id = ?", id))
                .containsEntry("request_body", "[{\"name\":\"sku\"}]").containsEntry("response_data", "{\"code\":0}")
                .containsEntry("create_by", "admin");

        // The edit sends only some fields. The detail afterwards shows the new name and response,
        // and the request body set on add is kept.
        Map<String, Object> edit = Map.of("interfaceId", id, "interfaceName", "下单v2", "responseDataJson", Map.of("code", 1));
        assertThat(json(as("admin", jsonBody(put("/system/api/interface"), edit))).path("code").asText()).isEqualTo("OK");
        JsonNode detail = json(as("admin", get("/system/api/interface/detail").param("id", String.valueOf(id)))).path("data");
        assertThat(detail.path("interfaceName").asText()).isEqualTo("下单v2");
        assertThat(detail.path("responseDataJson").path("code").asInt()).isEqualTo(1);
        assertThat(detail.path("requestBodyArray").get(0).path("name").asText()).isEqualTo("sku");

        // Delete answers with the number of removed rows, here 1.
        assertThat(json(as("admin", delete("/system/api/interface/" + id))).path("data").asInt()).isEqualTo(1);
    }

    @Test
    void detailShowsModuleAndDropsTheEmptyPlaceholderWhileTheDocPageFillsIt() throws Exception {
        // A requestParameter of "[{}]" (one empty object) is the placeholder under test; no
        // request body is given.
        sync(Map.of("method", "GET", "path", "/user", "module", Map.of("moduleName", "用户"), "requestParameter", "[{}]"));
        long id = idOf("/user");

        JsonNode detail = json(as("admin", get("/system/api/interface/detail").param("id", String.valueOf(id)))).path("data");
        assertThat(detail.path("module").path("moduleName").asText()).isEqualTo("用户");
        // Detail gives JSON null for the placeholder parameter array and for the unset body array.
        assertThat(detail.path("requestParamArray").isNull()).isTrue();
        assertThat(detail.path("requestBodyArray").isNull()).isTrue();

        // The doc page fills all three fields instead: "[{}]" for both arrays and "{}" for the
        // response.
        JsonNode doc = json(as("admin", get("/system/api/interface/" + projectId + "/" + id))).path("data").path("interface");
        assertThat(doc.path("requestParamArray").toString()).isEqualTo("[{}]");
        assertThat(doc.path("requestBodyArray").toString()).isEqualTo("[{}]");
        assertThat(doc.path("responseDataJson").toString()).isEqualTo("{}");
    }

    @Test
    void exportWritesTheFilteredRowsAsXlsx() throws Exception {
        // Two interfaces with different methods, so the POST filter on export keeps just one.
        sync(Map.of("interfaceName", "用户详情", "method", "GET", "path", "/user/info"));
        sync(Map.of("interfaceName", "登录", "method", "POST", "path", "/auth/login"));

        // The answer is a spreadsheet, so it is read as raw bytes through mvc rather than parsed
        // as JSON.
        byte[] xlsx = mvc.perform(as("admin", post("/system/api/interface/export").param("method", "POST")))
                .andReturn().getResponse().getContentAsByteArray();
        // EasyExcel's synchronous read treats the first row as a header by default, so one data
        // row remains, holding "/auth/login".
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertThat(rows).hasSize(1);
        assertThat(rows.get(0)).containsValue("/auth/login");
    }
}
