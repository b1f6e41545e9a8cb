/*
 * Ripple listener whose completion callback calls the fragment's onClick with the fragment's mBack
 * view; the ripple view it receives goes unused.
 */
package com.belratro.wado.ui.main.people;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class PeopleDetailsFragmentClosure4 implements OnRippleCompleteListener {
    final PeopleDetailsFragment fragment;

    PeopleDetailsFragmentClosure4(PeopleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        this.fragment.onClick(this.fragment.mBack);
    }
}
