/*
 * An IOException that carries a numeric code and a message. It is built either from a wrapped
 * cause, whose localized message fills msg unless the cause is null, or from a code and text.
 */
package org.cn.csco.error;

import java.io.IOException;

public class ApiException extends IOException {
    public int code;
    public String msg;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        if (throwable != null) {
            this.msg = throwable.getLocalizedMessage();
        }
        this.code = code;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.msg = message;
    }
}
