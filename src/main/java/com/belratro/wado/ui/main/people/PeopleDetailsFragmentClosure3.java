/*
 * Layout listener that places the empty-list message below the list header: it sets the empty
 * layout's top margin to the header's height plus 50dp, then unregisters itself.
 */
package com.belratro.wado.ui.main.people;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.view.DensityUtils;

class PeopleDetailsFragmentClosure3 implements ViewTreeObserver.OnGlobalLayoutListener {

    final PeopleDetailsFragment fragment;

    PeopleDetailsFragmentClosure3(PeopleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        try {
            ((RelativeLayout.LayoutParams) this.fragment.mListEmptyLy.getLayoutParams()).setMargins(0, this.fragment.mPeopleTopicList.getHeaderView().getHeight() + DensityUtils.dpToPx(WadoApplication.context, 50.0F), 0, 0);
            // API 16 added removeOnGlobalLayoutListener; older devices only have
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= 16) {
                this.fragment.mPeopleTopicList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            this.fragment.mPeopleTopicList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            return;
        } catch (NullPointerException e) {
        }
    }
}
