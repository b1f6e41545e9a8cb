/*
 * Callbacks to show a given photo page or a loading state.
 */
package com.belratro.wado.views.photo;

import com.belratro.wado.views.MvpView;

public interface PhotoShowView extends MvpView {
    void showPhotoPage(int pageNum);
    void showPhotoLoading();
}
