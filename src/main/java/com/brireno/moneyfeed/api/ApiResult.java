/*
 * Holds an unwrapped answer: a numeric code, its message, the typed data, and the HTTP headers,
 * which keep values sent outside the body.
 */
package com.brireno.moneyfeed.api;

import okhttp3.Headers;

/**
 * An unwrapped answer: 0 on success, with the data and the response headers.
 */
public class ApiResult<T> {

    /**
     * Numeric here, unlike the string code of ResponseData.
     */
    private int code;
    private String msg;
    private T data;
    /**
     * Lets callers read header values after the body has been unwrapped.
     */
    private Headers headers;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
