/*
 * An unchecked exception carrying only a message, so service code can throw it without declaring
 * it.
 */
package cn.daltaren.open.admin.common.exception;

import java.io.Serial;

/**
 * 业务异常：可预见的业务失败，由全局异常处理返回其消息
 */
public class ServiceException extends RuntimeException {

    @Serial
    private static final long serialVersionUID = 1L;

    public ServiceException(String message) {
        super(message);
    }
}
