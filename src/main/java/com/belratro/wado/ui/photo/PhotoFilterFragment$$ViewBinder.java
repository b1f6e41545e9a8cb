package com.belratro.wado.ui.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;

public class PhotoFilterFragment$$ViewBinder<T extends PhotoFilterFragment> implements butterknife.internal.ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        target.mConfirmFilter = finder.castView((View) finder.findRequiredView(source, R.id.confirm_filter, "field 'mConfirmFilter'"), R.id.confirm_filter, "field 'mConfirmFilter'");
        target.mCancelFilter = finder.castView((View) finder.findRequiredView(source, R.id.cancel_filter, "field 'mCancelFilter'"), R.id.cancel_filter, "field 'mCancelFilter'");
        target.mFilterAnimation = finder.castView((View) finder.findRequiredView(source, R.id.filter_anim, "field 'mFilterAnimation'"), R.id.filter_anim, "field 'mFilterAnimation'");
        target.mFilterListView = finder.castView((View) finder.findRequiredView(source, R.id.filter_list, "field 'mFilterListView'"), R.id.filter_list, "field 'mFilterListView'");
        target.mStickerTagBtn = finder.findRequiredView(source, R.id.sticker_tag_btn, "field 'mStickerTagBtn'");
        target.mMainLayout = finder.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
        target.mTopbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.topbar_middle, "field 'mTopbarTitle'"), R.id.topbar_middle, "field 'mTopbarTitle'");
        return Unbinder.EMPTY;
    }
}
