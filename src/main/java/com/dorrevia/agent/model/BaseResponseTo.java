/*
 * Holds the status fields of a reply (code, error_code and msg) behind plain getters and setters;
 * CustomerService returns it for calls whose reply is read without a data payload.
 */
package com.dorrevia.agent.model;

public class BaseResponseTo implements APIResponse {

    private int code;
    private int error_code;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
