package com.dorrevia.agent.model.home.to;

/**
 * An image to read a car's papers from, base64-encoded.
 */
public class OcrRequest {

    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
