/*
 * Injects the views of SpecialEventDetailFragment's layout into its annotated fields through
 * ButterKnife. bindViews looks up each view by resource id in the given source, casts it to the
 * field's type, and assigns it straight onto the target. It then returns the unbinder that
 * createUnbinder built before any lookup. bind is the untyped entry point the library calls, and
 * it only casts the target and delegates.
 */
package com.belratro.wado.ui.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SpecialEventDetailFragment$$ViewBinder<T extends com.belratro.wado.ui.discover.SpecialEventDetailFragment> implements ViewBinder {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids stops binding there.
   * The quoted field name is the description the Finder uses to report which field could not be
   * bound or cast.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is built from the target before the fields are filled, so it refers to the same
    // fragment instance whose fields are assigned below.
    SpecialEventDetailFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: find the view by id, then cast it with the same id and
    // description, so a type mismatch is reported against the right field.
    view = finder.findRequiredView(source, R.id.fragment_topic_event_toolbar_back_ripple, "field 'mToolbarBackRipple'");
    target.mToolbarBackRipple = finder.castView(view, R.id.fragment_topic_event_toolbar_back_ripple, "field 'mToolbarBackRipple'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.fragment_topic_event_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_toolbar_option_ripple, "field 'mToolbarOptionRipple'");
    target.mToolbarOptionRipple = finder.castView(view, R.id.fragment_topic_event_toolbar_option_ripple, "field 'mToolbarOptionRipple'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_toolbar_option, "field 'mToolbarOption'");
    target.mToolbarOption = finder.castView(view, R.id.fragment_topic_event_toolbar_option, "field 'mToolbarOption'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_image_view, "field 'mEventImage'");
    target.mEventImage = finder.castView(view, R.id.fragment_topic_event_image_view, "field 'mEventImage'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_description, "field 'mEventDescription'");
    target.mEventDescription = finder.castView(view, R.id.fragment_topic_event_description, "field 'mEventDescription'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_running_ripple, "field 'mEventRunningRipple'");
    target.mEventRunningRipple = finder.castView(view, R.id.fragment_topic_event_running_ripple, "field 'mEventRunningRipple'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_description_more_layout, "field 'mDescriptionMore'");
    target.mDescriptionMore = finder.castView(view, R.id.fragment_topic_event_description_more_layout, "field 'mDescriptionMore'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_description_more_icon, "field 'mDescriptionMoreIcon'");
    target.mDescriptionMoreIcon = finder.castView(view, R.id.fragment_topic_event_description_more_icon, "field 'mDescriptionMoreIcon'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_description_more_prompt, "field 'mDescriptionMorePrompt'");
    target.mDescriptionMorePrompt = finder.castView(view, R.id.fragment_topic_event_description_more_prompt, "field 'mDescriptionMorePrompt'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_viewpager, "field 'mTopicViewPager'");
    target.mTopicViewPager = finder.castView(view, R.id.fragment_topic_event_viewpager, "field 'mTopicViewPager'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.fragment_topic_event_app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_toolbar_layout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.fragment_topic_event_toolbar_layout, "field 'mToolbarLayout'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_coordinator_layout, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.fragment_topic_event_coordinator_layout, "field 'mMainLayout'");
    view = finder.findRequiredView(source, R.id.fragment_topic_event_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.fragment_topic_event_tab_layout, "field 'mTabLayout'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass of this binder can supply a different unbinder while
   * reusing the lookup sequence in bindViews.
   */
  protected SpecialEventDetailFragmentUnbinder<T> createUnbinder(T target) {
    return new SpecialEventDetailFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to T is unchecked. Passing a target that is not a SpecialEventDetailFragment fails
    // with a ClassCastException on the first field assignment.
    return bindViews(finder, (T) target, source);
  }
}
