/* Stand-in for the ToBid ad SDK (an ad service, not rebuilt here): an error with its code and message. */
package com.windmill.sdk;

public class WindMillError {

    public static final int NOT_STARTED = 1;
    public static final int NOT_READY = 2;

    private final int code;
    private final String message;

    public WindMillError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + code + ", message=" + message + "}";
    }
}
