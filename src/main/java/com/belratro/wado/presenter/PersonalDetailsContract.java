/*
 * Presenter contract for an OssUploadView: submit a tag map for a user, or upload one path.
 */
package com.belratro.wado.presenter;

import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.mvp.view.OssUploadView;

import java.util.HashMap;

public interface PersonalDetailsContract extends BasePresenter<OssUploadView> {
    void submitTags(HashMap<String, String> tag, long userId);

    void submitTag(String url);
}
