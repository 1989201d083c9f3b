/*
 * Carries a failure to onFailure; CommonVolleyCall parses it from an error body or builds one
 * holding only a message.
 */
package com.syneza.topgamesmarket.models.genericModel;

/**
 * Error body of the store ({"code": .., "message": ..}). A failure without a body has no code.
 */
public class Error {

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
