package com.belratro.wado.ui.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopicCategoryFragment$$ViewBinder<T extends com.belratro.wado.ui.hot.TopicCategoryFragment> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    TopicCategoryFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, 2131559189, "field 'mTopicImageList'");
    target.mTopicImageList = finder.castView(view, 2131559189, "field 'mTopicImageList'");
    view = finder.findRequiredView(source, 2131558701, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, 2131558701, "field 'mEmptyView'");
    view = finder.findRequiredView(source, 2131558625, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131558625, "field 'mSwipeRefreshLayout'");

    return unbinder;
  }

  protected TopicCategoryFragmentUnbinder<T> createUnbinder(T target) {
    return new TopicCategoryFragmentUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
