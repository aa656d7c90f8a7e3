/*
 * Exercises the API project endpoints: add, list filters, detail, edit, delete, name-clash checks,
 * key refresh, the option list and spreadsheet export. The `add` helper posts a project, asserts
 * that it succeeded and reads the new id back by name, so later calls and row checks use real ids.
 * Key format, audit columns and row counts are checked directly in the table through `jdbc`. Most
 * calls are made as admin; the option list is read as guest.
 */
package cn.daltaren.open.admin.system.controller;

import cn.daltaren.open.admin.IntegrationTest;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

class ApiProjectControllerTest extends IntegrationTest {

    /**
     * Stops the test at once if the add is refused. The lookup by name needs exactly one matching
     * row, which the name-clash rule ensures.
     */
    private long add(String name, String status) throws Exception {
        JsonNode answer = json(as("admin", jsonBody(post("/system/api/project"), Map.of("projectName", name, "status", status))));
        assertThat(answer.path("code").asText()).isEqualTo("OK");
        return jdbc.queryForObject("select project_id from sys_api_project where project_name = ?", Long.class, name);
    }

    @Test
    void addMakesApikeyAndListFiltersByNameStatusAndCreateTime() throws Exception {
        long shop = add("Shop API", "0");
        add("Blog API", "1");
        // The generated key is 32 lowercase hex characters.
        assertThat(jdbc.queryForObject("select apikey from sys_api_project where project_id = ?", String.class, shop)).matches("[0-9a-f]{32}");

        // The name filter matches the part "Shop", and the row records the calling user as
        // createBy.
        JsonNode byName = json(as("admin", get("/system/api/project/list").param("projectName", "Shop"))).path("data");
        assertThat(byName.path("total").asInt()).isEqualTo(1);
        assertThat(byName.path("records").get(0).path("createBy").asText()).isEqualTo("admin");
        assertThat(json(as("admin", get("/system/api/project/list").param("status", "1"))).path("data").path("records").get(0)
                .path("projectName").asText()).isEqualTo("Blog API");
        // Both projects were added today, and a range from today to today includes both, so the
        // end bound covers the whole day, not just its start.
        String today = LocalDate.now().toString();
        assertThat(json(as("admin", get("/system/api/project/list").param("params[beginTime]", today).param("params[endTime]", today)))
                .path("data").path("total").asInt()).isEqualTo(2);
        // An end date in 2000 excludes every row.
        assertThat(json(as("admin", get("/system/api/project/list").param("params[endTime]", "2000-01-01")))
                .path("data").path("total").asInt()).isZero();
    }

    @Test
    void detailEditAndRemove() throws Exception {
        long id = add("Shop API", "0");

        assertThat(json(as("admin", get("/system/api/project/" + id))).path("data").path("projectName").asText()).isEqualTo("Shop API");
        JsonNode edited = json(as("admin", jsonBody(put("/system/api/project"), Map.of("projectId", id, "projectName", "Shop API v2"))));
        assertThat(edited.path("code").asText()).isEqualTo("OK");
        assertThat(jdbc.queryForMap("select project_name, update_by from sys_api_project where project_id = ?", id))
                .containsEntry("project_name", "Shop API v2").containsEntry("update_by", "admin");

        assertThat(json(as("admin", delete("/system/api/project/" + id))).path("data").asInt()).isEqualTo(1);
        assertThat(jdbc.queryForObject("select count(*) from sys_api_project", Integer.class)).isZero();
    }

    @Test
    void takenNameIsRefusedOnAddAndEdit() throws Exception {
        add("Shop API", "0");
        long blog = add("Blog API", "0");

        // Adding a taken name is refused with a message naming it. Renaming another project to
        // that name is refused the same way.
        JsonNode onAdd = json(as("admin", jsonBody(post("/system/api/project"), Map.of("projectName", "Shop API"))));
        assertThat(onAdd.path("msg").asText()).isEqualTo("新增接口文档项目'Shop API'失败，项目已存在");
        JsonNode onEdit = json(as("admin", jsonBody(put("/system/api/project"), Map.of("projectId", blog, "projectName", "Shop API"))));
        assertThat(onEdit.path("msg").asText()).isEqualTo("修改接口文档项目'Shop API'失败，项目已存在");
        // keeping its own name is no clash
        assertThat(json(as("admin", jsonBody(put("/system/api/project"), Map.of("projectId", blog, "projectName", "Blog API"))))
                .path("code").asText()).isEqualTo("OK");
    }

    @Test
    void refreshApikeyAndOptionselectWithoutKeys() throws Exception {
        add("Shop API", "0");

        // Refresh takes an empty body and returns a new key in the same 32-hex format.
        assertThat(json(as("admin", jsonBody(post("/system/api/project/refreshApikey"), Map.of()))).path("data").asText()).matches("[0-9a-f]{32}");
        // Guest can read the option list. The single option carries the name, but its apikey is
        // JSON null.
        JsonNode options = json(as("guest", get("/system/api/project/optionselect"))).path("data");
        assertThat(options).hasSize(1);
        assertThat(options.get(0).path("projectName").asText()).isEqualTo("Shop API");
        assertThat(options.get(0).path("apikey").isNull()).isTrue();
    }

    @Test
    void exportWritesTheFilteredRowsAsXlsx() throws Exception {
        add("Shop API", "0");
        add("Blog API", "1");

        // The export's status filter keeps only the Blog API row.
        byte[] xlsx = mvc.perform(as("admin", post("/system/api/project/export").param("status", "1"))).andReturn().getResponse().getContentAsByteArray();
        // headRowNumber(0) reads the header as data, so the two rows are the header and one
        // record. The header holds field names such as projectName and leaves out params.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().headRowNumber(0).doReadSync();
        assertThat(rows).hasSize(2);
        assertThat(rows.get(0)).containsValue("projectName").doesNotContainValue("params");
        assertThat(rows.get(1)).containsValue("Blog API");
    }
}
