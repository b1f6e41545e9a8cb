/*
 * Single-method callback interface; implementers define what onLoadMore does.
 */
package com.belratro.wado.ui.widget;

public interface RefreshListener {
    public void onLoadMore();
}
