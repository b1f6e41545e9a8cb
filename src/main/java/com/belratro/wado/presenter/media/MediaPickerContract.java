/*
 * TextResultView presenter contract that exposes the ImagePicker it uses for photo selection.
 */
package com.belratro.wado.presenter.media;

import com.belratro.wado.common.image.ImagePicker;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.user.home.TextResultView;

public interface MediaPickerContract extends BasePresenter<TextResultView> {
    ImagePicker getPicker();
}
