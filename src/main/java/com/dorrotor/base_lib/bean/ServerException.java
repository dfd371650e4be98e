package com.dorrotor.base_lib.bean;

/** A server answer whose code is not success; the message is the server's desc. */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
