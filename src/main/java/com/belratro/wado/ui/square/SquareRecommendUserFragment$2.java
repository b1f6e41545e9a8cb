package com.belratro.wado.ui.square;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class SquareRecommendUserFragment$2 implements OnRippleCompleteListener {
    final SquareRecommendUserFragment fragment;

    SquareRecommendUserFragment$2(SquareRecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            this.fragment.getFragmentManager().popBackStack();
        }
    }
}
