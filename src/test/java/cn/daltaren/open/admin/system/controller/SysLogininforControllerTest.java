/*
 * Checks the login log endpoints against three fixed rows: list filters and order, delete by ids,
 * clean, and export. Before each test an admin request is made first, then the table is truncated
 * and rows are inserted with known ids, IPs, statuses and times. This lets every assertion name
 * exact ids.
 */
package cn.daltaren.open.admin.system.controller;

import cn.daltaren.open.admin.IntegrationTest;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class SysLogininforControllerTest extends IntegrationTest {

    @BeforeEach
    void logins() throws Exception {
        // This request runs before the truncate, so any row it may log is wiped, leaving only the
        // three inserted rows.
        as("admin", get("/"));
        jdbc.execute("truncate table sys_logininfor");
        String sql = "insert into sys_logininfor (info_id, user_name, ipaddr, status, msg, login_time) values (?, ?, ?, ?, ?, ?)";
        // Rows 1 and 2 belong to admin, and rows 2 and 3 share the 192.168 prefix. Only row 2 has
        // status 1, and login times rise from row 1 to row 3.
        jdbc.update(sql, 1, "admin", "10.0.0.7", "0", "登录成功", "2024-01-10 08:00:00");
        jdbc.update(sql, 2, "admin", "192.168.1.20", "1", "用户名或密码错误", "2024-01-20 09:00:00");
        jdbc.update(sql, 3, "guest", "192.168.1.21", "0", "登录成功", "2024-01-31 23:59:00");
    }

    /**
     * Collects infoId from each record of the list answer, keeping response order.
     */
    private List<Integer> ids(MockHttpServletRequestBuilder request) throws Exception {
        List<Integer> ids = new ArrayList<>();
        json(as("admin", request)).path("data").path("records").forEach(row -> ids.add(row.path("infoId").asInt()));
        return ids;
    }

    @Test
    void listFiltersNewestFirst() throws Exception {
        // Newest login first: 3, 2, 1.
        assertThat(ids(get("/system/logininfor/list"))).containsExactly(3, 2, 1);
        assertThat(ids(get("/system/logininfor/list").param("ipaddr", "192.168"))).containsExactly(3, 2);
        assertThat(ids(get("/system/logininfor/list").param("status", "1"))).containsExactly(2);
        assertThat(ids(get("/system/logininfor/list").param("userName", "admin"))).containsExactly(2, 1);
        // Row 3 was logged at 23:59 on the end date and is still kept, so the whole end day is
        // included.
        assertThat(ids(get("/system/logininfor/list").param("params[beginTime]", "2024-01-20").param("params[endTime]", "2024-01-31")))
                .containsExactly(3, 2);
    }

    @Test
    void deleteByIdsAndClean() throws Exception {
        // The path holds comma-separated ids, and the answer is the count removed, 2.
        assertThat(json(as("admin", delete("/system/logininfor/1,3"))).path("data").asInt()).isEqualTo(2);
        assertThat(ids(get("/system/logininfor/list"))).containsExactly(2);

        // Clean empties the table entirely.
        assertThat(json(as("admin", delete("/system/logininfor/clean"))).path("code").asText()).isEqualTo("OK");
        assertThat(jdbc.queryForObject("select count(*) from sys_logininfor", Integer.class)).isZero();
    }

    @Test
    void exportWritesTheFilteredRowsAsXlsx() throws Exception {
        byte[] xlsx = mvc.perform(as("admin", post("/system/logininfor/export").param("userName", "admin")))
                .andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertThat(rows).hasSize(2);
        assertThat(rows.get(0)).containsValue("192.168.1.20").containsValue("用户名或密码错误");
    }
}
