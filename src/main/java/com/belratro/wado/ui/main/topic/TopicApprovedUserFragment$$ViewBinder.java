/*
 * Binds the fragment's user grid and back button from the source view into its fields, failing
 * when either view is missing, and returns the unbinder made by createUnbinder before those
 * lookups.
 */
package com.belratro.wado.ui.main.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class TopicApprovedUserFragment$$ViewBinder<T extends com.belratro.wado.ui.main.topic.TopicApprovedUserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.mUserGrid = finder.castView((View) finder.findRequiredView(source, R.id.userGrid, "field 'mUserGrid'"), R.id.userGrid, "field 'mUserGrid'");
    target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return a different unbinder for the same target.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }
}
