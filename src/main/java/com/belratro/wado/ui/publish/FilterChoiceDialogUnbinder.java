/*
 * Undoes the view bindings of a FilterChoiceDialog. It holds the bound dialog and the clickable
 * views that carry its listeners. unbind removes those click listeners and sets the dialog's view
 * fields to null. It works once: a second call throws because target has been cleared.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.Unbinder;

public class FilterChoiceDialogUnbinder<T extends FilterChoiceDialog> implements Unbinder {
    /**
     * The dialog whose fields are cleared. It is null after unbind, which is how a repeated call
     * is detected.
     */
    private T target;

    /**
     * Views kept here so their click listeners can be removed. clearViews reads every one of them,
     * so all must be set before unbind or it throws NullPointerException.
     */
    View beautyLevel2LyView;

    View beautyLevel2LayoutView;

    View beautyOriginalLayoutView;

    View filterMaskView;

    View beautyOriginalLyView;

    View beautyLevel1LayoutView;

    View beautyLevel3LayoutView;

    View beautyLevel1LyView;

    View beautyTagLyView;

    View filterTagLyView;

    View beautyLevel3LyView;

    protected FilterChoiceDialogUnbinder(T target) {
        this.target = target;
    }


    /**
     * Removes each listener before dropping the dialog's reference to that view, so the view no
     * longer calls back into the dialog. Fields without a listener are simply set to null.
     */
    protected void clearViews(T target) {
        this.filterMaskView.setOnClickListener(null);
        target.mFilterMask = null;
        target.mBeautyFilterLy = null;
        target.mBeautyFilterOrignal = null;
        target.mBeautyFilterLevel1 = null;
        target.mBeautyFilterLevel2 = null;
        target.mBeautyFilterLevel3 = null;
        this.beautyOriginalLayoutView.setOnClickListener(null);
        target.mBeautyFilterOrignalLayout = null;
        this.beautyLevel1LayoutView.setOnClickListener(null);
        target.mBeautyFilterLevel1Layout = null;
        this.beautyLevel2LayoutView.setOnClickListener(null);
        target.mBeautyFilterLevel2Layout = null;
        this.beautyLevel3LayoutView.setOnClickListener(null);
        target.mBeautyFilterLevel3Layout = null;
        this.beautyOriginalLyView.setOnClickListener(null);
        target.mBeautyFilterOrignalLy = null;
        this.beautyLevel1LyView.setOnClickListener(null);
        target.mBeautyFilterLevel1Ly = null;
        this.beautyLevel2LyView.setOnClickListener(null);
        target.mBeautyFilterLevel2Ly = null;
        this.beautyLevel3LyView.setOnClickListener(null);
        target.mBeautyFilterLevel3Ly = null;
        target.mBeautyFilterOrignalTxt = null;
        target.mBeautyFilterLevel1Txt = null;
        target.mBeautyFilterLevel2Txt = null;
        target.mBeautyFilterLevel3Txt = null;
        target.mBeautyFilterOrignalSelected = null;
        target.mBeautyFilterLevel1Selected = null;
        target.mBeautyFilterLevel2Selected = null;
        target.mBeautyFilterLevel3Selected = null;
        target.mPhotoBeautyTag = null;
        target.mPhotoFilterTag = null;
        target.mPhotoBeautyTagSelected = null;
        target.mPhotoFilterTagSelected = null;
        target.mBeautyTagIcon = null;
        target.mFilterTagIcon = null;
        this.beautyTagLyView.setOnClickListener(null);
        target.mBeautyTagLy = null;
        this.filterTagLyView.setOnClickListener(null);
        target.mFilterTagLy = null;
        target.mFilterListView = null;
    }

    @Override
    public final void unbind() {
        // A null target means the bindings were already cleared.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        clearViews(this.target);
        this.target = null;
    }
}
