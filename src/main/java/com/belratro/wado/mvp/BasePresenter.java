package com.belratro.wado.mvp;

/**************************************************************************
 * Annotation:
 * 1. All against MVP architecture Presenter should extend from this interface definition
 **************************************************************************/
public interface BasePresenter<V> {
    /**
     * Cut off the current Presenter and the related View
     */
    void detach();
}
