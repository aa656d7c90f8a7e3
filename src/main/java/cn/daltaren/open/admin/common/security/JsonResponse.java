package cn.daltaren.open.admin.common.security;

import cn.daltaren.open.admin.common.domain.Result;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.MediaType;

/**
 * Writes a Result as the JSON body of a response that a filter answers itself.
 */
public final class JsonResponse {

    private JsonResponse() {
    }

    /**
     * The status is left as it is, so the answer goes out as 200 unless the caller set another
     * status first.
     */
    public static void write(HttpServletResponse response, ObjectMapper objectMapper, Result<?> result) throws IOException {
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        objectMapper.writeValue(response.getOutputStream(), result);
    }
}
