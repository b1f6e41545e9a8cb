/*
 * Binds the four view fields of a MyCollectionsTopicFragment to views found by id in the given
 * source and returns an unbinder made for the same target.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class MyCollectionsTopicFragment$$ViewBinder<T extends MyCollectionsTopicFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any field is assigned, and createUnbinder is protected so a
    // subclass can return its own unbinder type.
    MyCollectionsTopicFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each field is looked up with findRequiredView and then cast with castView; the quoted text
    // names the field in any error.
    target.mBackRipple = finder.castView(finder.findRequiredView(source, R.id.back_ripple, "field 'mBackRipple'"), R.id.back_ripple, "field 'mBackRipple'");
    target.mTopicList = finder.castView(finder.findRequiredView(source, R.id.topic_list, "field 'mTopicList'"), R.id.topic_list, "field 'mTopicList'");
    target.mNoneTopicPrompt = finder.castView(finder.findRequiredView(source, R.id.none_topic_prompt, "field 'mNoneTopicPrompt'"), R.id.none_topic_prompt, "field 'mNoneTopicPrompt'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  protected MyCollectionsTopicFragmentUnbinder<T> createUnbinder(T target) {
    return new MyCollectionsTopicFragmentUnbinder<>(target);
  }
}
