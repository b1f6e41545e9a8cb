package com.belratro.wado.model.models;

public class ShareBriefBean {

    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
