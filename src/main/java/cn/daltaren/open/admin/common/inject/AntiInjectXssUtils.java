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
    };

    /**
     * An eval( or expression( call, as a word of its own, up to its first closing bracket within
     * one value: a parameter's value is the whole text, a value in a body ends at a quote that is
     * not escaped.
     */
    private static final Pattern PARAMETER_CALL = Pattern.compile("\\b(eval|expression)\\s*\\(.*?\\)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Example: in {"a":"x eval(1) y"} the call is removed, leaving "x  y", and the surrounding
     * quotes stay intact.
     */
    private static final Pattern BODY_CALL = Pattern.compile("\\b(eval|expression)\\s*\\((?:[^\"\\\\]|\\\\.)*?\\)",
            Pattern.CASE_INSENSITIVE);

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
        return clean(value, PARAMETER_CALL);
    }

    /**
     * 清理POST/PUT请求体
     */
    public static String xssPostClean(String body) {
        return clean(body, BODY_CALL);
    }

    private static String clean(String value, Pattern call) {
        // Null passes through, so an absent parameter stays absent.
        if (value == null) {
            return null;
        }
        String cleaned = value;
        for (Pattern pattern : PATTERNS) {
            cleaned = pattern.matcher(cleaned).replaceAll("");
        }
        cleaned = call.matcher(cleaned).replaceAll("");
        // Repeats until nothing changes, because each pass removes only one handler per tag. For
        // example, <img onerror=a onload=b> takes two passes to become <img>.
        String previous;
        do {
            previous = cleaned;
            cleaned = EVENT_ATTRIBUTE.matcher(cleaned).replaceAll("$1");
        } while (!cleaned.equals(previous));
        return cleaned;
    }
}
