package com.belratro.wado.model.models;

public class UserSettings {

    private String version;

    public String getVersion() {
        return version;
    }
}
