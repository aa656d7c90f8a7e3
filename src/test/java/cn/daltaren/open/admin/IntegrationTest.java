/*
 * Base class for integration tests that boot the full Spring context under the test profile and
 * call the program through MockMvc. Before each test it clears the API and login-log tables and
 * any menus added above the seed ids. Login performs the captcha-then-RSA handshake: fetch a
 * captcha, encrypt the credentials with the returned public key, read the expected code from
 * Redis, then post. as() logs in once per user name and reuses that bearer token for the rest of
 * the run.
 */
package cn.daltaren.open.admin;

import cn.daltaren.open.admin.common.service.RedisService;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The whole program against the real MariaDB and Redis, on the database open_admin_test, called
 * through its filters as a client calls it. Logins go through the captcha and RSA steps.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class IntegrationTest {

    /**
     * Sent on every login so the login log can record a browser; LoginTest expects it to be read
     * as Chrome.
     */
    protected static final String USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * Static, so cached tokens live across test classes in one run. resetData leaves the user
     * table alone, so the users behind the cached tokens remain.
     */
    private static final Map<String, String> TOKENS = new HashMap<>();

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected RedisService redisService;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected ObjectMapper objectMapper;

    /**
     * Each test starts from the seed data alone.
     */
    @BeforeEach
    void resetData() {
        // In MariaDB, truncate also resets auto-increment counters. The first project created in a
        // test therefore gets id 1, which AntiInjectTest relies on.
        for (String table : List.of("sys_api_interface", "sys_api_module", "sys_api_project", "sys_logininfor")) {
            jdbc.execute("truncate table " + table);
        }
        // Menus up to id 2003 are kept as seed data; anything a test added above that is removed.
        jdbc.update("delete from sys_menu where menu_id > ?", 2003);
    }

    protected JsonNode json(MockHttpServletRequestBuilder request) throws Exception {
        // Every response body is parsed as UTF-8 JSON whatever its status, so error replies can be
        // asserted too.
        return objectMapper.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * The request as the seed user name (password name + "123"), logged in once per run.
     */
    protected MockHttpServletRequestBuilder as(String userName, MockHttpServletRequestBuilder request) throws Exception {
        if (!TOKENS.containsKey(userName)) {
            // Only the first call for a name logs in. Later calls, even from other test classes,
            // reuse the token taken from the data field.
            TOKENS.put(userName, login(userName, userName + "123", null).path("data").asText());
        }
        return request.header("Authorization", "Bearer " + TOKENS.get(userName));
    }

    protected MockHttpServletRequestBuilder jsonBody(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return request.contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
    }

    protected JsonNode login(String userName, String password, String code) throws Exception {
        return login(post("/login"), userName, password, code);
    }

    /**
     * The login request with a fresh captcha; code null means the code that Redis holds for it.
     */
    protected JsonNode login(MockHttpServletRequestBuilder request, String userName, String password, String code) throws Exception {
        // Each login fetches its own captcha. The returned token serves as the uuid under which
        // Redis holds both the code and the private key.
        JsonNode captcha = json(get("/captchaImage")).path("data");
        String uuid = captcha.path("token").asText();
        String publicKey = captcha.path("publicKey").asText();
        // A code from the caller replaces the Redis lookup, so tests can send a wrong one.
        Map<String, String> body = Map.of(
                "username", encrypt(publicKey, userName),
                "password", encrypt(publicKey, password),
                "code", code != null ? code : (String) redisService.hget("_captcha_key", uuid),
                "uuid", uuid);
        // The User-Agent is added here, so every login through this helper carries a browser,
        // including requests built by the caller.
        return json(jsonBody(request.header("User-Agent", USER_AGENT), body));
    }

    protected static String encrypt(String publicKey, String text) throws Exception {
        // RSA with PKCS#1 v1.5 padding, using an X.509 public key decoded from Base64. The
        // ciphertext is Base64-encoded again for the JSON body.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
