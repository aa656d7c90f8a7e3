/*
 * Checks that the server monitor endpoint, called as admin, reports figures matching the JVM that
 * runs the test: processor count, Java version and working directory. It also checks that the
 * first disk has a positive total.
 */
package cn.daltaren.open.admin.monitor.controller;

import cn.daltaren.open.admin.IntegrationTest;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class ServerControllerTest extends IntegrationTest {

    @Test
    void reportsThisMachinesFigures() throws Exception {
        JsonNode server = json(as("admin", get("/monitor/server"))).path("data");

        assertThat(server.path("cpuNum").asInt()).isEqualTo(Runtime.getRuntime().availableProcessors());
        assertThat(server.path("jvmVersion").asText()).isEqualTo(System.getProperty("java.version"));
        assertThat(server.path("userDir").asText()).isEqualTo(System.getProperty("user.dir"));
        // Only the sign is checked, because the disk size depends on the host.
        assertThat(server.path("disks").get(0).path("total").asLong()).isPositive();
    }
}
