/*
 * Checks the captcha and key endpoints against Redis. /captchaImage returns a 120x40 image, and
 * its four-letter code and an RSA private key wait in two Redis hashes under the returned token,
 * both expiring within 300 seconds. /getEncryptKey returns a key pair token without an image.
 * /profile serves files from the configured profile directory without a login.
 */
package cn.daltaren.open.admin.common.controller;

import cn.daltaren.open.admin.IntegrationTest;
import cn.daltaren.open.admin.common.config.AdminConfig;
import cn.daltaren.open.admin.common.service.RsaService;

import com.fasterxml.jackson.databind.JsonNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class CaptchaControllerTest extends IntegrationTest {

    @Autowired
    private RsaService rsaService;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Test
    void captchaImageGivesJpegWhoseCodeAndPrivateKeyWaitInRedis() throws Exception {
        JsonNode data = json(get("/captchaImage")).path("data");
        String token = data.path("token").asText();

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(data.path("base64Img").asText())));
        assertThat(image.getWidth()).isEqualTo(120);
        assertThat(image.getHeight()).isEqualTo(40);
        // Codes are four ASCII letters. The code and the private key share one token as their
        // field in two separate hashes.
        assertThat((String) redisService.hget("_captcha_key", token)).matches("[A-Za-z]{4}");
        assertThat(redisService.hget("privateKey", token)).isNotNull();
        // getExpire reports seconds for the whole hash, so this bound covers every token stored in
        // it. The values -1 and -2 would mean no expiry and no key, and both fail the check.
        assertThat(stringRedisTemplate.getExpire("_captcha_key")).isBetween(1L, 300L);
        assertThat(stringRedisTemplate.getExpire("privateKey")).isBetween(1L, 300L);
    }

    @Test
    void encryptKeyPairsWithThePrivateKeyUnderItsToken() throws Exception {
        JsonNode data = json(get("/getEncryptKey")).path("data");

        assertThat(data.has("base64Img")).isFalse();
        String privateKey = (String) redisService.hget("privateKey", data.path("token").asText());
        String secret = encrypt(data.path("publicKey").asText(), "s3cret");
        // The round trip shows that the stored private key pairs with the returned public key.
        assertThat(rsaService.privateDecrypt(secret, privateKey)).isEqualTo("s3cret");
    }

    @Test
    void profileServesFilesWithoutLogin() throws Exception {
        // The file is written into the real profile directory and stays there after the test.
        Path file = Path.of(AdminConfig.getProfile(), "avatar", "hello.txt");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "hello profile");

        mvc.perform(get("/profile/avatar/hello.txt")).andExpect(status().isOk()).andExpect(content().string("hello profile"));
        mvc.perform(get("/profile/avatar/missing.txt")).andExpect(status().isNotFound());
    }
}
