package com.brireno.moneyfeed;

/**
 * A failure that the server reports in its answer (success false), with the server's code and
 * message; the exception's message is that message.
 */
public class BizException extends Exception {

    /**
     * The server's code, kept apart from the message so it can be read with getCode.
     */
    private final String code;

    public BizException(int type, String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
