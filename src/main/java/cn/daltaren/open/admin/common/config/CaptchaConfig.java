package cn.daltaren.open.admin.common.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 验证码配置：字符数和图片大小，读取 open.admin.captcha.*
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "open.admin.captcha")
public class CaptchaConfig {

    /**
     * 验证码字符数
     */
    private int len = 4;

    /**
     * 图片宽度
     */
    private int width = 120;

    /**
     * 图片高度
     */
    private int height = 40;
}
