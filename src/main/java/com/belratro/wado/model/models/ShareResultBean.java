package com.belratro.wado.model.models;

public class ShareResultBean {

    private String targetId;
    private int targetType;
    private int shareType;
    private String supplement;

    public String getTargetId() {
        return targetId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
