/*
 * One-shot layout listener that slides the fragment's header layout up once it has a measured
 * height, passing 300 and that height converted to dp.
 */
package com.belratro.wado.ui.main.people;

import android.view.ViewTreeObserver;

import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.ViewHelper;

class PeopleDetailsFragmentClosure10 implements ViewTreeObserver.OnGlobalLayoutListener {

    final PeopleDetailsFragment fragment;

    PeopleDetailsFragmentClosure10(PeopleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before animating so later layout passes do not restart the slide; the height is
        // read here because it is zero before layout.
        this.fragment.mHeadLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ViewHelper.animateSlideUpFrom(this.fragment.mHeadLayout, 300, DensityUtils.pxToDp(this.fragment.mHeadLayout.getHeight()));
    }
}
