package com.belratro.wado.ui.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class ApprovedTopicListFragment$$ViewBinder<T extends ApprovedTopicListFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ApprovedTopicListFragmentUnbinder<T> unbinder = createUnbinder(target);

        target.mTopbar = finder.castView(finder.findRequiredView(source, R.id.approved_topbar, "field 'mTopbar'"), R.id.approved_topbar, "field 'mTopbar'");
        target.mApprovedList = finder.castView(finder.findRequiredView(source, R.id.approved_list, "field 'mApprovedList'"), R.id.approved_list, "field 'mApprovedList'");
        target.mNoneApprovedListPrompt = finder.castView(finder.findRequiredView(source, R.id.none_approved_list_prompt, "field 'mNoneApprovedListPrompt'"), R.id.none_approved_list_prompt, "field 'mNoneApprovedListPrompt'");

        return unbinder;
    }

    protected ApprovedTopicListFragmentUnbinder<T> createUnbinder(T target) {
        return new ApprovedTopicListFragmentUnbinder<>(target);
    }
}
