/*
 * Makes random strings over the 52 ASCII letters, drawn by Hutool's RandomUtil.
 */
package cn.daltaren.open.admin.common.util;

/**
 * 随机字符工具类
 */
public class RandomUtil {

    private static final String ALPHAS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private RandomUtil() {
    }

    /**
     * len个随机字母
     */
    public static String alphas(int len) {
        // Fully qualified because this class shares Hutool's simple name.
        return cn.hutool.core.util.RandomUtil.randomString(ALPHAS, len);
    }
}
