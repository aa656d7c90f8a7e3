/*
 * Exercises the filters that screen request input. The marker admin_forbidden anywhere in a
 * parameter, header or JSON body stops the request with 400 and code BAD_REQUEST before anything
 * is written. Script tags, event handlers, javascript: prefixes and standalone eval calls are
 * stripped from stored and queried values. The eval rule cuts only a real call, and only up to its
 * first closing parenthesis.
 */
package cn.daltaren.open.admin.common.inject;

import cn.daltaren.open.admin.IntegrationTest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class AntiInjectTest extends IntegrationTest {

    @Test
    void markerInParameterHeaderOrBodyIsRefusedWith400() throws Exception {
        mvc.perform(as("admin", get("/system/api/project/list").param("projectName", "x admin_forbidden")))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("BAD_REQUEST"));
        mvc.perform(as("admin", get("/system/api/project/list").header("X-Note", "admin_forbidden")))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("BAD_REQUEST"));
        mvc.perform(as("admin", jsonBody(post("/system/api/project"), Map.of("projectName", "admin_forbidden"))))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("BAD_REQUEST"));
        // An empty project table shows the refused body never reached the service.
        assertThat(jdbc.queryForObject("select count(*) from sys_api_project", Integer.class)).isZero();

        // Ordinary values in the same places pass, so the 400 answers above come from the marker
        // alone.
        mvc.perform(as("admin", get("/system/api/project/list").param("projectName", "x").header("X-Note", "fine")))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value("OK"));
    }

    @Test
    void scriptsAndHandlersAreCleanedFromParametersAndBodies() throws Exception {
        String name = "<script>alert(1)</script>Shop <img src=x onerror=alert(1)> API";
        mvc.perform(as("admin", jsonBody(post("/system/api/project"), Map.of("projectName", name, "remark", "javascript:eval(go)\"quoted\""))))
                .andExpect(jsonPath("$.code").value("OK"));
        // The script element goes entirely, only onerror=alert(1) leaves the img tag, and
        // javascript:eval(go) vanishes from the remark while the quotes stay.
        assertThat(jdbc.queryForMap("select project_name, remark from sys_api_project"))
                .containsEntry("project_name", "Shop <img src=x> API").containsEntry("remark", "\"quoted\"");

        // The list parameter is cleaned the same way regardless of case, so
        // "<SCRIPT>x</SCRIPT>Shop" finds the one stored project.
        mvc.perform(as("admin", get("/system/api/project/list").param("projectName", "<SCRIPT>x</SCRIPT>Shop")))
                .andExpect(jsonPath("$.data.total").value(1));
    }

    @Test
    void onlyAnEvalCallOfItsOwnIsCutAndNeverPastItsValue() throws Exception {
        // Raw JSON keeps "eval(1" unclosed, and "medieval (old)" only contains eval inside a word;
        // neither counts as a call.
        String body = "{\"projectName\":\"Retrieval (beta)\",\"projectUrl\":\"eval(1\",\"remark\":\"see medieval (old) docs\"}";
        mvc.perform(as("admin", post("/system/api/project").contentType(MediaType.APPLICATION_JSON).content(body)))
                .andExpect(jsonPath("$.code").value("OK"));
        // The cut runs from eval to the first closing parenthesis, so eval(alert(1) is removed and
        // the outer ) stays, giving "x ) y".
        mvc.perform(as("admin", jsonBody(post("/system/api/project"), Map.of("projectName", "x eval(alert(1)) y"))))
                .andExpect(jsonPath("$.code").value("OK"));

        // Ids 1 and 2 follow from the counter reset by truncate in resetData.
        assertThat(jdbc.queryForMap("select project_name, project_url, remark from sys_api_project where project_id = 1"))
                .containsEntry("project_name", "Retrieval (beta)").containsEntry("project_url", "eval(1")
                .containsEntry("remark", "see medieval (old) docs");
        assertThat(jdbc.queryForObject("select project_name from sys_api_project where project_id = 2", String.class)).isEqualTo("x ) y");
    }
}
