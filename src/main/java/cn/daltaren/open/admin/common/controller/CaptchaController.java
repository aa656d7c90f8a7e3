/*
 * Hands out login challenge material over two GET endpoints. /captchaImage draws a random code of
 * the configured length into a JPEG. It stores that code and a fresh RSA private key in Redis
 * hashes under one random UUID with a 300-second timeout, then returns the public key, the UUID as
 * token and the image as Base64. /getEncryptKey does only the key-pair part. Clients receive only
 * the public key and token.
 */
package cn.daltaren.open.admin.common.controller;

import cn.hutool.core.io.IoUtil;
import cn.daltaren.open.admin.common.config.CaptchaConfig;
import cn.daltaren.open.admin.common.constant.RedisKeyConstant;
import cn.daltaren.open.admin.common.domain.ImageCaptcha;
import cn.daltaren.open.admin.common.domain.Result;
import cn.daltaren.open.admin.common.service.RedisService;
import cn.daltaren.open.admin.common.service.RsaService;
import cn.daltaren.open.admin.common.util.RandomUtil;

import com.alibaba.fastjson2.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 验证码操作处理
 */
@RestController
public class CaptchaController {

	private static final Logger log = LoggerFactory.getLogger(CaptchaController.class);

	private final CaptchaConfig captchaConfig;

	private final RedisService redisService;

	private final RsaService rsaService;

	@GetMapping("/captchaImage")
    public Result captcha() {
        ByteArrayOutputStream os = null;
        try {
            int len = captchaConfig.getLen();
            ImageCaptcha captcha = new ImageCaptcha(captchaConfig.getWidth(), captchaConfig.getHeight(), len);
            // The code is drawn separately and passed to graphicsImage, so the stored value and
            // the drawn text are the same string.
            String code = RandomUtil.alphas(len);
            String uuid = UUID.randomUUID().toString();

            BufferedImage image = captcha.graphicsImage(code);
            os = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", os);
            // Base64 lets the JPEG bytes travel inside the JSON result rather than through a
            // separate image request.
            String base64Img = Base64.getEncoder().encodeToString(os.toByteArray());
            // 验证码存入Redis，有效期300秒
            long timeout = 300L;
            redisService.hset(RedisKeyConstant.CAPTCHA_KEY, uuid, code, timeout);
            log.info("验证码 -- {}", uuid);
			// 生成公钥和私钥
			Map<String, String> rsaKeys = rsaService.getKeys();
			// The private key goes under the same uuid field as the captcha code, so one token
			// names both entries; the public key is only returned, never stored here.
			redisService.hset("privateKey", uuid, rsaKeys.get("privateKey"), timeout);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("publicKey", rsaKeys.get("publicKey"));
			jsonObject.put("token", uuid);
			jsonObject.put("base64Img", base64Img);
			return Result.success(jsonObject);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
		} finally {
			IoUtil.close(os);
		}
        return Result.fail();
    }

	/**
	 * Same key-pair step as captcha() without an image; exceptions are not caught here and
	 * propagate to the global handler.
	 */
	@GetMapping("/getEncryptKey")
	public Result getEncryptKey() {
		String uuid = UUID.randomUUID().toString();
		// 生成公钥和私钥
		Map<String, String> rsaKeys = rsaService.getKeys();
		long timeout = 300L;
		redisService.hset("privateKey", uuid, rsaKeys.get("privateKey"), timeout);

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("publicKey", rsaKeys.get("publicKey"));
		jsonObject.put("token", uuid);
		return Result.success(jsonObject);
	}

	public CaptchaController(final CaptchaConfig captchaConfig, final RedisService redisService, final RsaService rsaService) {
		this.captchaConfig = captchaConfig;
		this.redisService = redisService;
		this.rsaService = rsaService;
	}
}
