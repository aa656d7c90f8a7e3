package cn.daltaren.open.admin.common.inject;

import java.util.regex.Pattern;

/**
 * 防XSS工具：去掉请求参数和请求体中的脚本标签、javascript:/vbscript: 地址、事件属性和
 * eval(/expression( 调用，普通文本和JSON保持不变
 */
public class AntiInjectXssUtils {

    private static final Pattern[] PATTERNS = {
            // a whole script element, then any stray script tag
            Pattern.compile("<script[^>]*>.*?</script\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL),
            Pattern.compile("</?script[^>]*>", Pattern.CASE_INSENSITIVE),
            Pattern.compile("(javascript|vbscript)\\s*:", Pattern.CASE_INSENSITIVE),
            Pattern.compile("(eval|expression)\\s*\\((.*?)\\)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL),
    };

    /**
     * An event-handler attribute (onclick=..., onerror=...) inside a tag; group 1 is the tag up to it.
     */
    private static final Pattern EVENT_ATTRIBUTE = Pattern.compile(
            "(<[^>]*?)\\s+on[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]*)", Pattern.CASE_INSENSITIVE);

    private AntiInjectXssUtils() {
    }

    /**
     * 清理GET参数值
     */
    public static String xssGetClean(String value) {
        return clean(value);
    }

    /**
     * 清理POST/PUT请求体
     */
    public static String xssPostClean(String body) {
        return clean(body);
    }

    private static String clean(String value) {
        if (value == null) {
            return null;
        }
        String cleaned = value;
        for (Pattern pattern : PATTERNS) {
            cleaned = pattern.matcher(cleaned).replaceAll("");
        }
        String previous;
        do {
            previous = cleaned;
            cleaned = EVENT_ATTRIBUTE.matcher(cleaned).replaceAll("$1");
        } while (!cleaned.equals(previous));
        return cleaned;
    }
}
