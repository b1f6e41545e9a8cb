package com.belratro.wado.ui.chat.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class EmotionFragment$$ViewBinder<T extends EmotionFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        EmotionFragmentUnbinder<T> unbinder = createUnbinder(target);

        target.mEmotionPage = finder.castView(finder.findRequiredView(source, R.id.emotion_page, "field 'mEmotionPage'"), R.id.emotion_page, "field 'mEmotionPage'");
        target.mEmotionPagePointListBg = finder.castView(finder.findRequiredView(source, R.id.emotion_page_point_list_bg, "field 'mEmotionPagePointListBg'"), R.id.emotion_page_point_list_bg, "field 'mEmotionPagePointListBg'");

        return unbinder;
    }

    protected EmotionFragmentUnbinder<T> createUnbinder(T target) {
        return new EmotionFragmentUnbinder<>(target);
    }
}
