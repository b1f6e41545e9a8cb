package com.belratro.wado.ui.hot;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class TopicCategoryHomeFragment$2 implements OnRippleCompleteListener {
    final TopicCategoryHomeFragment fragment;

    TopicCategoryHomeFragment$2(TopicCategoryHomeFragment topicCategoryHomeFragment) {
        this.fragment = topicCategoryHomeFragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        this.fragment.onClick(this.fragment.mBackbtnRipple);
    }
}
