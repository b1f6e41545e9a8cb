/*
 * Binds the four views of the cover-list fragment through Butter Knife's Finder: the
 * pull-to-refresh frame, the list, the no-data prompt and the top bar. bind casts the untyped
 * target and hands it to bindViews. bindViews makes the unbinder first, then looks up each
 * required id in the source view, casts the view to the declared widget type and assigns it to the
 * fragment field. The order of lookups does not matter.
 */
package com.belratro.wado.ui.square;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.widget.XListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SquareChoiceCoverFragment$$ViewBinder<T extends SquareChoiceCoverFragment>
		implements ViewBinder {
	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bindViews(finder, (T) target, source);
	}

	@SuppressWarnings("unused")
	public Unbinder bindViews(Finder finder, T target, Object source) {
		SquareChoiceCoverFragmentUnbinder<T> unbinder = createBinder(target);
		target.mSwipeRefreshLayout = (PtrFrameLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"),
				R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
		target.mCoverListView = (XListView) finder.castView(
				(View) finder.findRequiredView(source, R.id.mCoverListView, "field 'mCoverListView'"),
				R.id.mCoverListView, "field 'mCoverListView'");
		target.mNoDataPrompt = (RelativeLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.mNoDataPrompt, "field 'mNoDataPrompt'"),
				R.id.mNoDataPrompt, "field 'mNoDataPrompt'");
		target.mTopBar = (TopBar) finder.castView((View) finder.findRequiredView(source,
				R.id.mTopBar, "field 'mTopBar'"), R.id.mTopBar, "field 'mTopBar'");
		// Every field is assigned before this return, so the fragment can use all four views as
		// soon as binding returns.
		return unbinder;
	}

	/**
	 * The unbinder comes from this protected factory, so a subclass can supply its own unbinder
	 * for the same target.
	 */
	protected SquareChoiceCoverFragmentUnbinder<T> createBinder(
			T target) {
		return new SquareChoiceCoverFragmentUnbinder<T>(target);
	}
}
