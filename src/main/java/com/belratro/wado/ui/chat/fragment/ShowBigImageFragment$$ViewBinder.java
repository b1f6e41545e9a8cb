/*
 * Binds the big-image fragment's pager and save button by view id into its fields, and returns an
 * unbinder that later nulls them. A missing view fails the required lookup.
 */
package com.belratro.wado.ui.chat.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class ShowBigImageFragment$$ViewBinder <T extends ShowBigImageFragment> implements ViewBinder {
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ShowBigImageFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mPhotoShowZone = finder.castView(finder.findRequiredView(source, R.id.photo_show_zone, "field 'mPhotoShowZone'"), R.id.photo_show_zone, "field 'mPhotoShowZone'");
    target.mSaveToLocal = finder.castView(finder.findRequiredView(source, R.id.iv_saveToLocal, "field 'mSaveToLocal'"), R.id.iv_saveToLocal, "field 'mSaveToLocal'");
    return unbinder;
  }

  protected ShowBigImageFragmentUnbinder<T> createUnbinder(T target) {
    return new ShowBigImageFragmentUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast assumes target is a ShowBigImageFragment subtype matching T.
    return bindViews(finder, (T) target, source);
  }
}
