/*
 * Fills the view fields of a RegisterSetUserInfoFragment from a source by resource id, using
 * Butter Knife's Finder. bind forwards to bindViews, which creates the unbinder first, then
 * performs ten required lookups, each cast to the field's declared type, and returns that
 * unbinder. A missing or mistyped view stops binding with the Finder's error, which names the
 * field taken from the description string.
 */
package com.belratro.wado.ui.login;

import android.support.design.widget.CoordinatorLayout;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class RegisterSetUserInfoFragment$$ViewBinder<T extends RegisterSetUserInfoFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    RegisterSetUserInfoFragmentUnbinder<T> unbinder = createUnbinder(target);
    // The field names do not always follow the ids: mBack comes from set_user_info_back, not from
    // back.
    target.mBack = finder.castView(finder.findRequiredView(source, R.id.set_user_info_back, "field 'mBack'"), R.id.set_user_info_back, "field 'mBack'");
    // avatar must be a SimpleDraweeView, the Fresco view the fragment passes to ThumbnailLoader.
    target.mAvatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mInputUserName = finder.castView(finder.findRequiredView(source, R.id.input_user_name, "field 'mInputUserName'"), R.id.input_user_name, "field 'mInputUserName'");
    target.mMaleInstructions = finder.castView(finder.findRequiredView(source, R.id.male_instructions, "field 'mMaleInstructions'"), R.id.male_instructions, "field 'mMaleInstructions'");
    target.mFemaleInstructions = finder.castView(finder.findRequiredView(source, R.id.female_instructions, "field 'mFemaleInstructions'"), R.id.female_instructions, "field 'mFemaleInstructions'");
    target.mNextRipple = finder.castView(finder.findRequiredView(source, R.id.next_ripple, "field 'mNextRipple'"), R.id.next_ripple, "field 'mNextRipple'");
    target.mAvatarRipple = finder.castView(finder.findRequiredView(source, R.id.avatar_ripple, "field 'mAvatarRipple'"), R.id.avatar_ripple, "field 'mAvatarRipple'");
    target.mSelectMale = finder.castView(finder.findRequiredView(source, R.id.select_male, "field 'mSelectMale'"), R.id.select_male, "field 'mSelectMale'");
    target.mSelectFemale = finder.castView(finder.findRequiredView(source, R.id.select_female, "field 'mSelectFemale'"), R.id.select_female, "field 'mSelectFemale'");
    // The snackbar container id also carries the set_user_info prefix.
    target.mSnackbarView = finder.castView(finder.findRequiredView(source, R.id.set_user_info_snackbar_view, "field 'mSnackbarView'"), R.id.set_user_info_snackbar_view, "field 'mSnackbarView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own unbinder type.
   */
  protected RegisterSetUserInfoFragmentUnbinder<T> createUnbinder(T target) {
    return new RegisterSetUserInfoFragmentUnbinder<T>(target);
  }
}
