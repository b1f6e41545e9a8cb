/*
 * Binds PersonalDetailDataFragment's view fields to views looked up by id in the given source.
 * bind hands straight off to bindViews. bindViews creates the unbinder first, then finds each of
 * the nineteen required views, casts it to its field's type and assigns it. It returns the
 * unbinder once every field is set.
 */
package com.belratro.wado.ui.data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

/**
 * T is bounded by PersonalDetailDataFragment, so every field named here must exist on that class.
 * Those fields must also stay non-private there, because this class assigns them directly from
 * outside.
 */
public class PersonalDetailDataFragment$$ViewBinder<T extends PersonalDetailDataFragment> implements ViewBinder<T> {
  /**
   * The ViewBinder entry point adds nothing of its own; all lookup work happens in bindViews.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * The unbinder is made before any lookup, but it is returned only after all nineteen fields are
   * assigned. A lookup failure therefore ends the call without returning an unbinder.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    PersonalDetailDataFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the same id to findRequiredView and castView, and the quoted text names
    // the field for any failure message. A required id absent from the layout makes
    // findRequiredView fail, so binding stops at that view and the fields after it stay
    // unassigned.
    target.mDetailInfoTopbar = finder.castView(finder.findRequiredView(source, R.id.detail_info_topbar, "field 'mDetailInfoTopbar'"), R.id.detail_info_topbar, "field 'mDetailInfoTopbar'");
    target.mSpecialtyLayout = finder.castView(finder.findRequiredView(source, R.id.specialty_layout, "field 'mSpecialtyLayout'"), R.id.specialty_layout, "field 'mSpecialtyLayout'");
    target.mAvatarImageView = finder.castView(finder.findRequiredView(source, R.id.avatar_imageView, "field 'mAvatarImageView'"), R.id.avatar_imageView, "field 'mAvatarImageView'");
    target.mNickNameTextView = finder.castView(finder.findRequiredView(source, R.id.nick_name_text_view, "field 'mNickNameTextView'"), R.id.nick_name_text_view, "field 'mNickNameTextView'");
    target.mBirthdayTextView = finder.castView(finder.findRequiredView(source, R.id.birthday_text, "field 'mBirthdayTextView'"), R.id.birthday_text, "field 'mBirthdayTextView'");
    target.mConstellationTextView = finder.castView(finder.findRequiredView(source, R.id.constellation_text, "field 'mConstellationTextView'"), R.id.constellation_text, "field 'mConstellationTextView'");
    target.mCityTextView = finder.castView(finder.findRequiredView(source, R.id.city_text, "field 'mCityTextView'"), R.id.city_text, "field 'mCityTextView'");
    target.mSignatureTextView = finder.castView(finder.findRequiredView(source, R.id.signature_text, "field 'mSignatureTextView'"), R.id.signature_text, "field 'mSignatureTextView'");
    target.mProfession = finder.castView(finder.findRequiredView(source, R.id.profession, "field 'mProfession'"), R.id.profession, "field 'mProfession'");
    target.mPhoneNum = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'"), R.id.phone_num, "field 'mPhoneNum'");
    target.mPhoneNumLine = finder.castView(finder.findRequiredView(source, R.id.phone_num_line, "field 'mPhoneNumLine'"), R.id.phone_num_line, "field 'mPhoneNumLine'");
    target.mAvatarRipple = finder.castView(finder.findRequiredView(source, R.id.avatar_ripple, "field 'mAvatarRipple'"), R.id.avatar_ripple, "field 'mAvatarRipple'");
    target.mNickNameRipple = finder.castView(finder.findRequiredView(source, R.id.nick_name_ripple, "field 'mNickNameRipple'"), R.id.nick_name_ripple, "field 'mNickNameRipple'");
    target.mProfessionRipple = finder.castView(finder.findRequiredView(source, R.id.profession_ripple, "field 'mProfessionRipple'"), R.id.profession_ripple, "field 'mProfessionRipple'");
    target.mBirthdayRipple = finder.castView(finder.findRequiredView(source, R.id.birthday_ripple, "field 'mBirthdayRipple'"), R.id.birthday_ripple, "field 'mBirthdayRipple'");
    target.mCityRipple = finder.castView(finder.findRequiredView(source, R.id.city_ripple, "field 'mCityRipple'"), R.id.city_ripple, "field 'mCityRipple'");
    target.mTagRipple = finder.castView(finder.findRequiredView(source, R.id.tag_ripple, "field 'mTagRipple'"), R.id.tag_ripple, "field 'mTagRipple'");
    target.mSignatureRipple = finder.castView(finder.findRequiredView(source, R.id.signature_ripple, "field 'mSignatureRipple'"), R.id.signature_ripple, "field 'mSignatureRipple'");
    // mTagTitle is bound from data_tags_title, so its field name and layout id differ, unlike most
    // of the fields above.
    target.mTagTitle = finder.castView(finder.findRequiredView(source, R.id.data_tags_title, "field 'mTagTitle'"), R.id.data_tags_title, "field 'mTagTitle'");
    return unbinder;
  }

  /** Creates an unbinder for the specified target. */
  protected PersonalDetailDataFragmentUnbinder<T> createUnbinder(T target) {
    // A new unbinder is built for every bind call, holding the target passed in.
    return new PersonalDetailDataFragmentUnbinder<>(target);
  }
}
