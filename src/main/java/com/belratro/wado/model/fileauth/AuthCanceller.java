package com.belratro.wado.model.fileauth;

public interface AuthCanceller {
    /** Answers with a ReadyFlagEvent on the main bus. */
    void cancelAuth(long userId);
}
