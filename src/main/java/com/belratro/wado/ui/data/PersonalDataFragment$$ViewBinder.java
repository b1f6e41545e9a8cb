/*
 * Connects each view field of a PersonalDataFragment to the view with the matching resource id,
 * and clears those fields again later. bind looks up every id through the Finder in a fixed order,
 * casts the result to the field's type and stores it on the target. It then returns an
 * InnerUnbinder that keeps the target. Calling unbind on that object sets all twenty-two fields
 * back to null and drops the target, so a second call fails. The ids and field names here must
 * stay in step with the @BindView fields declared in the fragment.
 */
package com.belratro.wado.ui.data;

import com.belratro.wado.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PersonalDataFragment$$ViewBinder<T extends PersonalDataFragment> implements ViewBinder<T> {
  /**
   * Fills every bound field of target from source, which is what the Finder searches (for a
   * fragment, its root view). The unbinder is created first and returned last, so a lookup that
   * fails part way leaves some fields set and hands back no unbinder.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PersonalDataFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView fails when the id is absent, and castView
    // converts the View to the field's declared type. The quoted field name is only the text used
    // in the failure message.
    view = finder.findRequiredView(source, R.id.rough_info, "field 'mRoughInfo'");
    target.mRoughInfo = finder.castView(view, R.id.rough_info, "field 'mRoughInfo'");
    view = finder.findRequiredView(source, R.id.info_uncomplete_tip_ly, "field 'mInfoNotCompleteTipLy'");
    target.mInfoNotCompleteTipLy = finder.castView(view, R.id.info_uncomplete_tip_ly, "field 'mInfoNotCompleteTipLy'");
    view = finder.findRequiredView(source, R.id.info_uncomplete_tip_tv, "field 'mInfoNotCompleteTipTv'");
    target.mInfoNotCompleteTipTv = finder.castView(view, R.id.info_uncomplete_tip_tv, "field 'mInfoNotCompleteTipTv'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.avatar, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, R.id.user_phone, "field 'mPhoneNum'");
    view = finder.findRequiredView(source, R.id.account, "field 'mAccountTitle'");
    target.mAccountTitle = finder.castView(view, R.id.account, "field 'mAccountTitle'");
    view = finder.findRequiredView(source, R.id.my_topic_num, "field 'mMyTopicNum'");
    target.mMyTopicNum = finder.castView(view, R.id.my_topic_num, "field 'mMyTopicNum'");
    view = finder.findRequiredView(source, R.id.my_tags_num, "field 'mMyTagNum'");
    target.mMyTagNum = finder.castView(view, R.id.my_tags_num, "field 'mMyTagNum'");
    view = finder.findRequiredView(source, R.id.personal_data_my_tags_enter, "field 'mMyTagEnter'");
    target.mMyTagEnter = finder.castView(view, R.id.personal_data_my_tags_enter, "field 'mMyTagEnter'");
    view = finder.findRequiredView(source, R.id.personal_data_my_topic_enter, "field 'mMyTopicEnter'");
    target.mMyTopicEnter = finder.castView(view, R.id.personal_data_my_topic_enter, "field 'mMyTopicEnter'");
    view = finder.findRequiredView(source, R.id.personal_data_collections_enter, "field 'mCollectionsTopicEnter'");
    target.mCollectionsTopicEnter = finder.castView(view, R.id.personal_data_collections_enter, "field 'mCollectionsTopicEnter'");
    view = finder.findRequiredView(source, R.id.apply_vip_enter, "field 'mApplyVipEnter'");
    target.mApplyVipEnter = finder.castView(view, R.id.apply_vip_enter, "field 'mApplyVipEnter'");
    view = finder.findRequiredView(source, R.id.settings_enter, "field 'mSettingsEnter'");
    target.mSettingsEnter = finder.castView(view, R.id.settings_enter, "field 'mSettingsEnter'");
    view = finder.findRequiredView(source, R.id.integration_container, "field 'mIntegrationContainer'");
    target.mIntegrationContainer = finder.castView(view, R.id.integration_container, "field 'mIntegrationContainer'");
    view = finder.findRequiredView(source, R.id.integration_num, "field 'mIntegral'");
    target.mIntegral = finder.castView(view, R.id.integration_num, "field 'mIntegral'");
    view = finder.findRequiredView(source, R.id.meet_other_container, "field 'mMeetOtherContainer'");
    target.mMeetOtherContainer = finder.castView(view, R.id.meet_other_container, "field 'mMeetOtherContainer'");
    view = finder.findRequiredView(source, R.id.meet_other_num, "field 'mMeetOtherNum'");
    target.mMeetOtherNum = finder.castView(view, R.id.meet_other_num, "field 'mMeetOtherNum'");
    view = finder.findRequiredView(source, R.id.meet_me_container, "field 'mMeetMeContainer'");
    target.mMeetMeContainer = finder.castView(view, R.id.meet_me_container, "field 'mMeetMeContainer'");
    view = finder.findRequiredView(source, R.id.meet_me_num, "field 'mMeetMeNum'");
    target.mMeetMeNum = finder.castView(view, R.id.meet_me_num, "field 'mMeetMeNum'");
    view = finder.findRequiredView(source, R.id.info_uncomplete_icon, "field 'mDisableTip'");
    target.mDisableTip = finder.castView(view, R.id.info_uncomplete_icon, "field 'mDisableTip'");
    // The user_level id feeds mVipIcon, so the id and the field name do not match here; keep this
    // pairing if either side is renamed.
    view = finder.findRequiredView(source, R.id.user_level, "field 'mVipIcon'");
    target.mVipIcon = finder.castView(view, R.id.user_level, "field 'mVipIcon'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected PersonalDataFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PersonalDataFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs; target doubles as the "already cleared" marker.
   */
  protected static class InnerUnbinder<T extends PersonalDataFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public void unbind() {
      // A null target means unbind has already run once, so a repeat call throws instead of
      // silently doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      // Every field set in bind is cleared here so the fragment no longer references views from a
      // destroyed hierarchy. A field added to bind must also be added to this list.
      target.mRoughInfo = null;
      target.mInfoNotCompleteTipLy = null;
      target.mInfoNotCompleteTipTv = null;
      target.mAvatarImageView = null;
      target.mUserName = null;
      target.mPhoneNum = null;
      target.mAccountTitle = null;
      target.mMyTopicNum = null;
      target.mMyTagNum = null;
      target.mMyTagEnter = null;
      target.mMyTopicEnter = null;
      target.mCollectionsTopicEnter = null;
      target.mApplyVipEnter = null;
      target.mSettingsEnter = null;
      target.mIntegrationContainer = null;
      target.mIntegral = null;
      target.mMeetOtherContainer = null;
      target.mMeetOtherNum = null;
      target.mMeetMeContainer = null;
      target.mMeetMeNum = null;
      target.mDisableTip = null;
      target.mVipIcon = null;

      // Clearing target last makes any later unbind call hit the IllegalStateException above.
      this.target = null;
    }
  }
}
