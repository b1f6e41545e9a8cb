/*
 * Binds the views of a MyIntegralFragment layout to that fragment's fields. bind casts the untyped
 * target and hands off to bindViews. bindViews looks up each id in source through the Finder,
 * casts the view to the field's type and assigns it, then returns an unbinder created for the same
 * target.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class MyIntegralFragment$$ViewBinder<T extends MyIntegralFragment> implements ViewBinder {
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned, so a subclass that overrides
    // createUnbinder still gets the target in its unbound state.
    MyIntegralFragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, naming the quoted field, when the id is absent from source, so all
    // twelve ids below must exist in the layout. castView converts the found view to the declared
    // type of the field it is assigned to.
    target.mBackRipple = finder.castView(finder.findRequiredView(source, R.id.overlay_back_ripple, "field 'mBackRipple'"), R.id.overlay_back_ripple, "field 'mBackRipple'");
    target.mAvailableIntegral = finder.castView(finder.findRequiredView(source, R.id.my_available_integral, "field 'mAvailableIntegral'"), R.id.my_available_integral, "field 'mAvailableIntegral'");
    target.mBaseInfoLayout = finder.castView(finder.findRequiredView(source, R.id.base_info_layout, "field 'mBaseInfoLayout'"), R.id.base_info_layout, "field 'mBaseInfoLayout'");
    target.mReplyLayout = finder.castView(finder.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'"), R.id.reply_layout, "field 'mReplyLayout'");
    target.mApprovedLayout = finder.castView(finder.findRequiredView(source, R.id.approved_layout, "field 'mApprovedLayout'"), R.id.approved_layout, "field 'mApprovedLayout'");
    target.mRecommendLayout = finder.castView(finder.findRequiredView(source, R.id.recommend_layout, "field 'mRecommendLayout'"), R.id.recommend_layout, "field 'mRecommendLayout'");
    target.mIntegralItemLayout = finder.castView(finder.findRequiredView(source, R.id.integral_item_layout, "field 'mIntegralItemLayout'"), R.id.integral_item_layout, "field 'mIntegralItemLayout'");
    target.mBaseInfoTick = finder.castView(finder.findRequiredView(source, R.id.base_info_tick, "field 'mBaseInfoTick'"), R.id.base_info_tick, "field 'mBaseInfoTick'");
    target.mLoginTick = finder.castView(finder.findRequiredView(source, R.id.login_tick, "field 'mLoginTick'"), R.id.login_tick, "field 'mLoginTick'");
    target.mPublishTick = finder.castView(finder.findRequiredView(source, R.id.publish_tick, "field 'mPublishTick'"), R.id.publish_tick, "field 'mPublishTick'");
    target.mApprovedTick = finder.castView(finder.findRequiredView(source, R.id.approved_tick, "field 'mApprovedTick'"), R.id.approved_tick, "field 'mApprovedTick'");
    target.mRecommendTick = finder.castView(finder.findRequiredView(source, R.id.recommend_tick, "field 'mRecommendTick'"), R.id.recommend_tick, "field 'mRecommendTick'");
    return unbinder;
  }

  /**
   * This is a protected hook that a subclass can override to supply its own unbinder for the
   * target.
   */
  protected MyIntegralFragmentUnbinder<T> createUnbinder(T target) {
    return new MyIntegralFragmentUnbinder<>(target);
  }

  /**
   * This is an unchecked cast. A target that is not a MyIntegralFragment fails with
   * ClassCastException when bindViews is called, before any view is looked up.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
