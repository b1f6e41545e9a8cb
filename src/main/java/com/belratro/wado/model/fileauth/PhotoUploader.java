package com.belratro.wado.model.fileauth;

public interface PhotoUploader {
    /** Answers with a TextFlagEvent on the main bus: the uploaded url as title, or checked on failure. */
    void uploadPhoto(String path);
}
