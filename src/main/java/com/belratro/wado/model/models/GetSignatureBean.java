package com.belratro.wado.model.models;

public class GetSignatureBean {

    private String type;
    private String contentToSign;
    private String eventId;

    public String getType() {
        return type;
    }

    public void setContentToSign(String contentToSign) {
        this.contentToSign = contentToSign;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
