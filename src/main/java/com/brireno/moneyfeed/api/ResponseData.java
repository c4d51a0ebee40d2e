/*
 * Mirrors an endpoint's JSON body; it has only getters, so Gson fills the fields by reflection.
 */
package com.brireno.moneyfeed.api;

/**
 * The JSON body of every endpoint.
 */
public class ResponseData<T> {

    /**
     * The only flag that separates success from failure.
     */
    private boolean success;
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
