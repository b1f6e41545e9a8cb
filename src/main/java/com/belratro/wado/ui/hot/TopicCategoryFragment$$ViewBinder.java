/*
 * Copies three required views from the inflated source into the fragment's fields, casting each to
 * its field type, and returns the unbinder made by createUnbinder. bind is the untyped entry point
 * that casts the target to T and delegates to bindViews.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopicCategoryFragment$$ViewBinder<T extends com.belratro.wado.ui.hot.TopicCategoryFragment> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    TopicCategoryFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so the fragment's layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.topic_image_list, "field 'mTopicImageList'");
    target.mTopicImageList = finder.castView(view, R.id.topic_image_list, "field 'mTopicImageList'");
    view = finder.findRequiredView(source, R.id.data_empty_list_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.data_empty_list_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_view, "field 'mSwipeRefreshLayout'");

    return unbinder;
  }

  protected TopicCategoryFragmentUnbinder<T> createUnbinder(T target) {
    return new TopicCategoryFragmentUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
