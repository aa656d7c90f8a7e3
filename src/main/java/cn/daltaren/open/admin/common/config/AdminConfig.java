package cn.daltaren.open.admin.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 系统配置：open.admin.profile 是 /profile/** 所映射的本地文件夹
 */
@Component
@ConfigurationProperties(prefix = "open.admin")
public class AdminConfig {

    /**
     * 文件路径
     */
    private static String profile;

    /**
     * Null until property binding has run, and also when open.admin.profile is not set, so static
     * callers reading it earlier get null.
     */
    public static String getProfile() {
        return profile;
    }

    /**
     * An instance setter, so that property binding fills the static value that static callers
     * read.
     */
    public void setProfile(String profile) {
        AdminConfig.profile = profile;
    }
}
