/*
 * Binds three fields of the fragment from the source by view id. Each view is looked up as
 * required, cast to its field's type and assigned to the target. The unbinder is created from the
 * same target before any field is set, and is returned afterwards. If a view is missing,
 * findRequiredView fails and its error names the quoted field.
 */
package com.belratro.wado.ui.square;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SquareFollowFragment$$ViewBinder<T extends SquareFollowFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SquareFollowFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.lv_group_chat, "field 'mListView'"), R.id.lv_group_chat, "field 'mListView'");
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout_id, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout_id, "field 'mSwipeRefreshLayout'");
        target.mNoDataPrompt = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data_prompt, "field 'mNoDataPrompt'"), R.id.tv_no_data_prompt, "field 'mNoDataPrompt'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can supply another unbinder. bind calls it first, before
     * assigning any field.
     */
    protected SquareFollowFragmentUnbinder<T> createUnbinder(T target) {
        return new SquareFollowFragmentUnbinder<>(target);
    }

}
