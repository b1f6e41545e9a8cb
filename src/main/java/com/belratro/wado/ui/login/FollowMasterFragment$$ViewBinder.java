/*
 * Binds the fragment's list view and its two ripple buttons from the inflated layout into
 * FollowMasterFragment's fields through ButterKnife. bind casts the target and defers to
 * bindViews, which creates the Unbinder before any lookup. All three ids are required, so a layout
 * missing any of them makes binding fail with that field's description.
 */
package com.belratro.wado.ui.login;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;

public class FollowMasterFragment$$ViewBinder<T extends FollowMasterFragment> implements ViewBinder {
    public Unbinder bindViews(Finder finder, T fragment, Object source) {
        FollowMasterFragmentUnbinder<T> unbinder = createUnbinder(fragment);
        fragment.mMasterListView = ((ListView) finder.castView((View) finder.findRequiredView(source, R.id.master_list_view, "field 'mMasterListView'"), R.id.master_list_view, "field 'mMasterListView'"));
        fragment.mChangeListRipple = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.change_list_ripple, "field 'mChangeListRipple'"), R.id.change_list_ripple, "field 'mChangeListRipple'"));
        fragment.mFinishMasterRipple = ((RippleView) finder.castView((View) finder.findRequiredView(source, R.id.finish_master_ripple, "field 'mFinishMasterRipple'"), R.id.finish_master_ripple, "field 'mFinishMasterRipple'"));
        return unbinder;
    }

    /**
     * Protected so a subclass can supply a different unbinder for the same fragment.
     */
    protected FollowMasterFragmentUnbinder<T> createUnbinder(T fragment) {
        return new FollowMasterFragmentUnbinder<>(fragment);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (FollowMasterFragment) target, source);
    }
}
