package com.belratro.wado.ui.main.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class TopicDetailFragment$$ViewBinder<T extends TopicDetailFragment> implements ViewBinder {
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    TopicDetailUnbinder<T> unbinder = createUnbinder(target);
    target.mMainLayout = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_main, "field 'mMainLayout'"), R.id.topic_detail_main, "field 'mMainLayout'");
    target.mTopbarBackBtn = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_back, "field 'mTopbarBackBtn'"), R.id.topic_detail_back, "field 'mTopbarBackBtn'");
    target.mTopicBackRipple = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_back_ripple, "field 'mTopicBackRipple'"), R.id.topic_detail_back_ripple, "field 'mTopicBackRipple'");
    target.mTopbarUsername = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_topbar_username, "field 'mTopbarUsername'"), R.id.topic_detail_topbar_username, "field 'mTopbarUsername'");
    target.mTopbarCreatetime = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_topbar_createtime, "field 'mTopbarCreatetime'"), R.id.topic_detail_topbar_createtime, "field 'mTopbarCreatetime'");
    target.mAttendRipple = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_attend_ripple, "field 'mAttendRipple'"), R.id.topic_detail_attend_ripple, "field 'mAttendRipple'");
    target.mAttend = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_attend, "field 'mAttend'"), R.id.topic_detail_attend, "field 'mAttend'");
    target.mReplyList = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_list, "field 'mReplyList'"), R.id.topic_detail_reply_list, "field 'mReplyList'");
    target.mReplyMask = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_mask, "field 'mReplyMask'"), R.id.topic_detail_reply_mask, "field 'mReplyMask'");
    target.mReplyInputContainer = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_input_container, "field 'mReplyInputContainer'"), R.id.topic_detail_reply_input_container, "field 'mReplyInputContainer'");
    target.mReplyInputContainer2 = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_input_container2, "field 'mReplyInputContainer2'"), R.id.topic_detail_reply_input_container2, "field 'mReplyInputContainer2'");
    target.mEmotionEnter = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_emotion_enter, "field 'mEmotionEnter'"), R.id.topic_detail_emotion_enter, "field 'mEmotionEnter'");
    target.mKeybordEnter = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_keyboard_enter, "field 'mKeybordEnter'"), R.id.topic_detail_keyboard_enter, "field 'mKeybordEnter'");
    target.mReplyInput = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_input, "field 'mReplyInput'"), R.id.topic_detail_reply_input, "field 'mReplyInput'");
    target.mPkEnter = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_pk_enter, "field 'mPkEnter'"), R.id.topic_detail_pk_enter, "field 'mPkEnter'");
    target.mReplyButtonLy = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_button_ly, "field 'mReplyButtonLy'"), R.id.topic_detail_reply_button_ly, "field 'mReplyButtonLy'");
    target.mReplyButton = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_button, "field 'mReplyButton'"), R.id.topic_detail_reply_button, "field 'mReplyButton'");
    target.mEmotionEnterBottom = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_emotion_enter_bottom, "field 'mEmotionEnterBottom'"), R.id.topic_detail_emotion_enter_bottom, "field 'mEmotionEnterBottom'");
    target.mReplyInputBottom = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_input_bottom, "field 'mReplyInputBottom'"), R.id.topic_detail_reply_input_bottom, "field 'mReplyInputBottom'");
    target.mPkEnterBottom = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_pk_enter_bottom, "field 'mPkEnterBottom'"), R.id.topic_detail_pk_enter_bottom, "field 'mPkEnterBottom'");
    target.mEmotionContainer = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_emotion_container, "field 'mEmotionContainer'"), R.id.topic_detail_emotion_container, "field 'mEmotionContainer'");
    target.mEmotionPager = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_emotion_pager, "field 'mEmotionPager'"), R.id.topic_detail_emotion_pager, "field 'mEmotionPager'");
    target.mUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_user_avatar, "field 'mUserAvatar'"), R.id.topic_detail_user_avatar, "field 'mUserAvatar'");
    target.mVipFlag = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_vip_flag, "field 'mVipFlag'"), R.id.topic_detail_vip_flag, "field 'mVipFlag'");
    target.mTopicImageLayout = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_image_layout, "field 'mTopicImageLayout'"), R.id.topic_detail_image_layout, "field 'mTopicImageLayout'");
    target.mTopicImageRipple = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_image_ripple, "field 'mTopicImageRipple'"), R.id.topic_detail_image_ripple, "field 'mTopicImageRipple'");
    target.mTopicImage = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_image, "field 'mTopicImage'"), R.id.topic_detail_image, "field 'mTopicImage'");
    target.mBarrageScreen = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_barrage_screen, "field 'mBarrageScreen'"), R.id.topic_detail_barrage_screen, "field 'mBarrageScreen'");
    target.mRecommendIcon = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_recommend_icon, "field 'mRecommendIcon'"), R.id.topic_detail_recommend_icon, "field 'mRecommendIcon'");
    target.mApproveCircle = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_approve_circle, "field 'mApproveCircle'"), R.id.topic_detail_approve_circle, "field 'mApproveCircle'");
    target.mApproveThumb = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_approve_thumb, "field 'mApproveThumb'"), R.id.topic_detail_approve_thumb, "field 'mApproveThumb'");
    target.mBarrageSwitch = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_barrage_switch, "field 'mBarrageSwitch'"), R.id.topic_detail_barrage_switch, "field 'mBarrageSwitch'");
    target.mContentText = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_content, "field 'mContentText'"), R.id.topic_detail_content, "field 'mContentText'");
    target.mAddressLy = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_address_ly, "field 'mAddressLy'"), R.id.topic_detail_address_ly, "field 'mAddressLy'");
    target.mLocationIcon = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_location_icon, "field 'mLocationIcon'"), R.id.topic_detail_location_icon, "field 'mLocationIcon'");
    target.mAddress = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_address, "field 'mAddress'"), R.id.topic_detail_address, "field 'mAddress'");
    target.mTopicDownload = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_download, "field 'mTopicDownload'"), R.id.topic_detail_download, "field 'mTopicDownload'");
    target.mTopicShareQq = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_share_qq, "field 'mTopicShareQq'"), R.id.topic_detail_share_qq, "field 'mTopicShareQq'");
    target.mTopicShareWechat = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_share_wechat, "field 'mTopicShareWechat'"), R.id.topic_detail_share_wechat, "field 'mTopicShareWechat'");
    target.mTopicCollect = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_collect, "field 'mTopicCollect'"), R.id.topic_detail_collect, "field 'mTopicCollect'");
    target.mTopicCollectIcon = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_collect_icon, "field 'mTopicCollectIcon'"), R.id.topic_detail_collect_icon, "field 'mTopicCollectIcon'");
    target.mTopicCollectTx = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_collect_tx, "field 'mTopicCollectTx'"), R.id.topic_detail_collect_tx, "field 'mTopicCollectTx'");
    target.mTopicShareOption = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_share_option, "field 'mTopicShareOption'"), R.id.topic_detail_share_option, "field 'mTopicShareOption'");
    target.mTopicReport = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_report, "field 'mTopicReport'"), R.id.topic_detail_report, "field 'mTopicReport'");
    target.mTopicDelete = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_delete, "field 'mTopicDelete'"), R.id.topic_detail_delete, "field 'mTopicDelete'");
    target.mApproveDivider = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_approve_divider, "field 'mApproveDivider'"), R.id.topic_detail_approve_divider, "field 'mApproveDivider'");
    target.mApproveContainer = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_approve_container, "field 'mApproveContainer'"), R.id.topic_detail_approve_container, "field 'mApproveContainer'");
    target.mApproveNumber = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_approve_number, "field 'mApproveNumber'"), R.id.topic_detail_approve_number, "field 'mApproveNumber'");
    target.mApproveTopicUserList = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_approve_user_list, "field 'mApproveTopicUserList'"), R.id.topic_detail_approve_user_list, "field 'mApproveTopicUserList'");
    target.mMoreApproveUser = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_more_approve_user, "field 'mMoreApproveUser'"), R.id.topic_detail_more_approve_user, "field 'mMoreApproveUser'");
    target.mReplyNumber = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_number, "field 'mReplyNumber'"), R.id.topic_detail_reply_number, "field 'mReplyNumber'");
    target.mReplyEmpty = finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_reply_empty, "field 'mReplyEmpty'"), R.id.topic_detail_reply_empty, "field 'mReplyEmpty'");
    return unbinder;
  }

  protected TopicDetailUnbinder<T> createUnbinder(T target) {
    return new TopicDetailUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) (TopicDetailFragment) target, source);
  }
}
