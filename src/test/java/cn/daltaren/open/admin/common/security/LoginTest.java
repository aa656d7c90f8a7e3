/*
 * Covers login end to end. A correct login returns a token accepted with or without the Bearer
 * prefix, writes a success row to the login log and stamps the user's login IP and date. Wrong or
 * missing captchas and wrong passwords are refused and logged as failures, and a wrong guess
 * spends the captcha. It also checks client IPs taken from X-Forwarded-For, including IPv6,
 * refusal of missing or malformed tokens, and that a guest passes only the permissions its role
 * grants.
 */
package cn.daltaren.open.admin.common.security;

import cn.daltaren.open.admin.IntegrationTest;
import cn.daltaren.open.admin.common.domain.LoginAccount;
import cn.daltaren.open.admin.common.service.JwtService;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class LoginTest extends IntegrationTest {

    @Autowired
    private JwtService jwtService;

    @Test
    void loginGivesTokenThatActsAsTheUserAndIsLogged() throws Exception {
        // Clearing the stamp first makes the later assertions prove that this login set it.
        jdbc.update("update sys_user set login_ip = '', login_date = null where user_id = 1");

        JsonNode answer = login("admin", "admin123", null);
        assertThat(answer.path("code").asText()).isEqualTo("OK");
        String token = answer.path("data").asText();

        // the header works without "Bearer " as well as with it
        JsonNode list = json(get("/system/api/project/list").header("Authorization", token));
        assertThat(list.path("code").asText()).isEqualTo("OK");
        // In the login log, status "0" marks success and "1" marks failure. MockMvc's default
        // remote address gives 127.0.0.1.
        Map<String, Object> log = jdbc.queryForMap("select user_name, status, ipaddr, browser from sys_logininfor");
        assertThat(log).containsEntry("user_name", "admin").containsEntry("status", "0").containsEntry("ipaddr", "127.0.0.1")
                .containsEntry("browser", "Chrome");
        Map<String, Object> user = jdbc.queryForMap("select login_ip, login_date from sys_user where user_id = 1");
        assertThat(user.get("login_ip")).isEqualTo("127.0.0.1");
        assertThat(user.get("login_date")).isNotNull();

        // the cached login lasts the configured seconds
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", token);
        LoginAccount account = jwtService.getLoginAccount(request);
        // Login and expire times are in milliseconds while getExpire is in seconds, hence the
        // factor 1000: 1800 seconds would give a span of 1800000.
        assertThat(account.getExpireTime() - account.getLoginTime()).isEqualTo(1000 * jwtService.getExpire());
    }

    @Test
    void wrongOrMissingCaptchaIsRefusedAndLogged() throws Exception {
        // "0000" cannot match, since generated codes are letters only.
        JsonNode answer = login("admin", "admin123", "0000");
        assertThat(answer.path("code").asText()).isEqualTo("sys_us_002");
        assertThat(answer.path("msg").asText()).isEqualTo("验证码错误");

        // A body without code or uuid is refused with the same code and also logged. That makes
        // the two failure rows.
        JsonNode missing = json(jsonBody(post("/login"), Map.of("username", "x", "password", "y")));
        assertThat(missing.path("code").asText()).isEqualTo("sys_us_002");
        assertThat(jdbc.queryForList("select status from sys_logininfor", String.class)).containsExactly("1", "1");

        // a wrong guess spends the captcha, so its right code no longer passes
        String uuid = json(get("/captchaImage")).path("data").path("token").asText();
        String code = (String) redisService.hget("_captcha_key", uuid);
        // This request sends no credentials; only its captcha outcome matters.
        json(jsonBody(post("/login"), Map.of("code", code + "x", "uuid", uuid)));
        JsonNode retry = json(jsonBody(post("/login"), Map.of("code", code, "uuid", uuid)));
        assertThat(retry.path("msg").asText()).isEqualTo("验证码错误");
    }

    @Test
    void wrongPasswordIsRefusedAndLoggedAsFailure() throws Exception {
        JsonNode answer = login("admin", "not-the-password", null);

        assertThat(answer.path("msg").asText()).isEqualTo("Bad credentials");
        // A failed login answers with JSON null in data rather than a token.
        assertThat(answer.path("data").isNull()).isTrue();
        Map<String, Object> log = jdbc.queryForMap("select user_name, status, msg from sys_logininfor");
        // The log records the user name and its own message, while the reply carries Spring
        // Security's "Bad credentials" text.
        assertThat(log).containsEntry("user_name", "admin").containsEntry("status", "1").containsEntry("msg", "用户名或密码错误");
    }

    @Test
    void clientBehindAProxyWithAnIpv6AddressLogsIn() throws Exception {
        // With X-Forwarded-For set, the logged address is the header's first entry, not 127.0.0.1.
        assertThat(login(post("/login").header("X-Forwarded-For", "2001:db8::5"), "admin", "admin123", null).path("code").asText())
                .isEqualTo("OK");
        assertThat(login(post("/login").header("X-Forwarded-For", "fd00::5, 10.0.0.1"), "admin", "admin123", null).path("code").asText())
                .isEqualTo("OK");
        // The documentation-range address gets the location "XX XX", while fd00::5 is classed as
        // internal.
        assertThat(jdbc.queryForList("select concat(ipaddr, ' ', login_location) from sys_logininfor order by info_id", String.class))
                .containsExactly("2001:db8::5 XX XX", "fd00::5 内网IP");
    }

    @Test
    void guardedCallWithoutOrWithBadTokenIsUnauthorized() throws Exception {
        assertThat(json(get("/system/api/project/list")).path("code").asText()).isEqualTo("glb_unauthorized");
        // A string that is not a JWT is refused the same way as a request with no header.
        assertThat(json(get("/system/api/project/list").header("Authorization", "Bearer not.a.jwt")).path("code").asText())
                .isEqualTo("glb_unauthorized");
    }

    @Test
    void nonAdminPassesOnlyPermissionsItsRoleHolds() throws Exception {
        // The guest role holds the list permission.
        assertThat(json(as("guest", get("/system/api/project/list"))).path("code").asText()).isEqualTo("OK");

        // Adding a project needs a permission the guest role lacks, so the reply is sys_us_003 and
        // no row is written.
        JsonNode refused = json(as("guest", jsonBody(post("/system/api/project"), Map.of("projectName", "guest project"))));
        assertThat(refused.path("code").asText()).isEqualTo("sys_us_003");
        assertThat(jdbc.queryForObject("select count(*) from sys_api_project", Integer.class)).isZero();
    }
}
