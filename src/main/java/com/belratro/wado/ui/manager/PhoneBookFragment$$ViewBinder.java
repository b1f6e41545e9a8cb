package com.belratro.wado.ui.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhoneBookFragment$$ViewBinder<T extends com.belratro.wado.ui.manager.PhoneBookFragment> implements ViewBinder {
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    PhoneBookFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131558980, "field 'mBack'");
    target.mBack = finder.castView(view, 2131558980, "field 'mBack'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, 2131558981, "field 'mRecyclerView'"), 2131558981, "field 'mRecyclerView'");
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
