/*
 * Ripple listener whose completion callback calls the fragment's onClick with mTopUserNameRipple;
 * the ripple view passed to the callback goes unused.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class PeopleDetailsFragmentClosure8 implements OnRippleCompleteListener {

    final PeopleDetailsFragment fragment;

    PeopleDetailsFragmentClosure8(PeopleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        this.fragment.onClick(this.fragment.mTopUserNameRipple);
    }
}
