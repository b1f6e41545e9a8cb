package com.belratro.wado.model.fileauth;

public interface VideoUploader {
    /** Answers with a NamedExceptionEvent on the main bus: the upload token as name, or the exception. */
    void uploadVideo(String path);
}
