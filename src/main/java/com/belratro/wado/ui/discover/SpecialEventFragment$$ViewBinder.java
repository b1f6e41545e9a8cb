/*
 * Binds the special-event fragment's top bar, refresh layout and list view from the given source.
 * Each view is looked up by id and then cast before it is stored on the target. An unbinder tied
 * to the same target is returned to clear those fields later.
 */
package com.belratro.wado.ui.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SpecialEventFragment$$ViewBinder<T extends com.belratro.wado.ui.discover.SpecialEventFragment> implements ViewBinder {
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after all three fields are set,
    // so a failed lookup returns nothing to unbind.
    SpecialEventFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the source; the quoted field name is used in that
    // error.
    view = finder.findRequiredView(source, R.id.event_top_bar, "field 'mTopbar'");
    // castView converts the found view to the declared type of the target field.
    target.mTopbar = finder.castView(view, R.id.event_top_bar, "field 'mTopbar'");
    view = finder.findRequiredView(source, R.id.ui_global_swipe_fresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.ui_global_swipe_fresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.event_listview, "field 'mEventListView'");
    target.mEventListView = finder.castView(view, R.id.event_listview, "field 'mEventListView'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder type.
   */
  protected SpecialEventFragmentUnbinder<T> createUnbinder(T target) {
    return new SpecialEventFragmentUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Unchecked cast of the target; passing an object that is not a special-event fragment fails
    // here.
    return bindViews(finder, (T) target, source);
  }
}
