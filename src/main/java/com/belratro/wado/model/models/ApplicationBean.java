package com.belratro.wado.model.models;

public class ApplicationBean {

    private long type;
    private long state;
    private String response;

    public String getResponse() {
        return response;
    }

    public long getState() {
        return state;
    }

    public long getType() {
        return type;
    }
}
