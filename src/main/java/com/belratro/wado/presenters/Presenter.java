package com.belratro.wado.presenters;

/**
 * @function 定義 presenter的基钿操作
 */
public interface Presenter<V> {
    /**
     * V is the view type. detach() is the only method every presenter must provide.
     */
    void detach();
}
