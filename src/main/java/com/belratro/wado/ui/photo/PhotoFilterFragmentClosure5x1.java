package com.belratro.wado.ui.photo;

import com.belratro.wado.R;
import com.belratro.wado.common.view.FragmentUtils;
import com.belratro.wado.ui.launch.LaunchTopicFragment;

import java.util.List;

class PhotoFilterFragmentClosure5x1 implements Runnable {
    PhotoFilterFragmentClosure5x1(PhotoFilterFragment.FrameSaveCallback callback, List results) {
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void run() {
        if (callback.fragment.isAdded()) {
            if (results == null) {
                callback.fragment.hideLoading2();
            } else {
                if (callback.fragment.tags.contains(",")) {
                    callback.fragment.topicType = 2;
                } else {
                    callback.fragment.topicType = 1;
                }
                LaunchTopicFragment launchTopicFragment = LaunchTopicFragment
                        .newInstance(callback.fragment.topicType,
                                callback.fragment.tags, callback.fragment.category,
                                callback.fragment.mFilterAnimation
                                        .getSavedWidth(),
                                callback.fragment.mFilterAnimation
                                        .getSavedHeight(),
                                callback.fragment.isSingleImage);
                FragmentUtils.replaceFragmentDefault(callback.fragment
                        .getFragmentManager(), R.id.content_container,
                        launchTopicFragment, callback.fragment, "", 0);
                callback.fragment.hideLoading2();
                callback.fragment.mConfirmFilter.setEnabled(true);
            }
        }
    }

    final List results;
    final PhotoFilterFragment.FrameSaveCallback callback;
}
