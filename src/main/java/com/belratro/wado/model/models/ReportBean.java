package com.belratro.wado.model.models;

public class ReportBean {

    private String type;
    private String targetId;
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
