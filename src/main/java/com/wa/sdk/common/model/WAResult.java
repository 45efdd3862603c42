package com.wa.sdk.common.model;

/**
 * Base of the SDK's results: a code and a message.
 */
public class WAResult<T> {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
