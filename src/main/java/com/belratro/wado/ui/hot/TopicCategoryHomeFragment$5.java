package com.belratro.wado.ui.hot;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class TopicCategoryHomeFragment$5 implements OnRippleCompleteListener {
    final TopicCategoryHomeFragment fragment;
    final UserBean bean;

    TopicCategoryHomeFragment$5(TopicCategoryHomeFragment topicCategoryHomeFragment, UserBean userBean) {
        this.fragment = topicCategoryHomeFragment;
        this.bean = userBean;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
            PeopleDetailsFragment.loadUser(this.fragment, this.bean.getUserInfoId());
        }
    }
}
