package com.dorrevia.agent.model;

/**
 * Status envelope with one payload under data.
 */
public class DataResponseTo<T> extends BaseResponseTo {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
