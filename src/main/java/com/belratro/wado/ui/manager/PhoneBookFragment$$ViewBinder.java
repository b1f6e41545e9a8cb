/*
 * Binds the views of a PhoneBookFragment. bind casts the untyped target and delegates to
 * bindViews, which creates the unbinder first, then finds each required view by id in source and
 * casts it into the matching field.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhoneBookFragment$$ViewBinder<T extends com.belratro.wado.ui.manager.PhoneBookFragment> implements ViewBinder {
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so the object returned covers every field
    // assigned below.
    PhoneBookFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone_book_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.phone_book_back, "field 'mBack'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.phone_book_recycler_view, "field 'mRecyclerView'"), R.id.phone_book_recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected PhoneBookFragmentUnbinder<T> createUnbinder(T target) {
    return new PhoneBookFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }
}
