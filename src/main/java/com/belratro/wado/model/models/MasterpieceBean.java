package com.belratro.wado.model.models;

public class MasterpieceBean {

    private long coverId;
    private String title;
    private String imageUrl;

    public long getCoverId() {
        return coverId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
