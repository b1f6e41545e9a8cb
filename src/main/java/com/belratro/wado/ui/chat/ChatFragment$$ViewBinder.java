/*
 * Looks up every view the chat screen needs from a layout source and stores each one in the
 * matching field of a ChatFragment, then returns an unbinder. bind first creates the unbinder
 * through createUnbinder, then assigns the fields one after another using Butter Knife's Finder:
 * findRequiredView fetches a view by resource id, and castView narrows it to the field's declared
 * type. Every lookup is required, so the layout behind source must contain each of these ids. The
 * fields are written directly on the target, so they cannot be private in ChatFragment.
 */
package com.belratro.wado.ui.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

/**
 * Generic over T, so a subclass of ChatFragment can reuse this binding, and the protected
 * createUnbinder can be overridden to supply a different unbinder.
 */
public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as a root view. The string passed with each id
   * names the target field, so the error Butter Knife raises for a missing or wrongly typed view
   * says which field failed.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created from the target before any field is assigned, and returned unchanged at the end.
    ChatFragmentUnbinder<T> unbinder = createUnbinder(target);
    // recordingContainer, buttonPressToSpeak and more are declared as plain View, so they skip
    // castView. Every other lookup goes through castView to check the found view against the
    // field's type.
    target.recordingContainer = (View) finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
    target.micImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mic_image, "field 'micImage'"), R.id.mic_image, "field 'micImage'");
    target.recordingHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'"), R.id.recording_hint, "field 'recordingHint'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'");
    target.mEditTextContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_sendmessage, "field 'mEditTextContent'"), R.id.et_sendmessage, "field 'mEditTextContent'");
    target.buttonPressToSpeak = (View) finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'buttonPressToSpeak'");
    target.emojiIconContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_face_container, "field 'emojiIconContainer'"), R.id.ll_face_container, "field 'emojiIconContainer'");
    target.btnContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_container, "field 'btnContainer'"), R.id.ll_btn_container, "field 'btnContainer'");
    target.more = (View) finder.findRequiredView(source, R.id.more, "field 'more'");
    target.expressionViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vPager, "field 'expressionViewpager'"), R.id.vPager, "field 'expressionViewpager'");
    target.iv_emoticons_normal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'"), R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'");
    target.edittext_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.edittext_layout, "field 'edittext_layout'"), R.id.edittext_layout, "field 'edittext_layout'");
    target.loadmorePB = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_load_more, "field 'loadmorePB'"), R.id.pb_load_more, "field 'loadmorePB'");
    target.mLeftBackButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.left_back_btn, "field 'mLeftBackButton'"), R.id.left_back_btn, "field 'mLeftBackButton'");
    // Several controls are bound twice, once as an inner view and once as its RippleView wrapper,
    // such as left_back_btn and left_back_layout here. The ripple-complete listeners in this
    // package then pass an inner view such as mLeftBackButton to ChatFragment.onClick.
    target.mLeftBackButtonRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.left_back_layout, "field 'mLeftBackButtonRipple'"), R.id.left_back_layout, "field 'mLeftBackButtonRipple'");
    target.mOtherUnreadMsgNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unread_msg_number, "field 'mOtherUnreadMsgNum'"), R.id.unread_msg_number, "field 'mOtherUnreadMsgNum'");
    target.mChatSessionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_name, "field 'mChatSessionName'"), R.id.chat_session_name, "field 'mChatSessionName'");
    target.mRightMenuButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.right_menu_button, "field 'mRightMenuButton'"), R.id.right_menu_button, "field 'mRightMenuButton'");
    target.mRightMenu = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.right_menu, "field 'mRightMenu'"), R.id.right_menu, "field 'mRightMenu'");
    target.chatInputBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.input_img, "field 'chatInputBg'"), R.id.input_img, "field 'chatInputBg'");
    // These three buttons are the page indicators that ChatFragmentClosure16 recolours when the
    // expression ViewPager changes page.
    target.mEmotionPageKind1 = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.default_page_point, "field 'mEmotionPageKind1'"), R.id.default_page_point, "field 'mEmotionPageKind1'");
    target.mEmotionPageKind2 = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.orther_page_point, "field 'mEmotionPageKind2'"), R.id.orther_page_point, "field 'mEmotionPageKind2'");
    target.mEmotionPageKind3 = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.orther_page_point2, "field 'mEmotionPageKind3'"), R.id.orther_page_point2, "field 'mEmotionPageKind3'");
    target.mTakePicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.take_picture_btn, "field 'mTakePicture'"), R.id.take_picture_btn, "field 'mTakePicture'");
    target.mTakePictureRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.take_picture_ripple, "field 'mTakePictureRipple'"), R.id.take_picture_ripple, "field 'mTakePictureRipple'");
    target.mPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.picture_btn, "field 'mPicture'"), R.id.picture_btn, "field 'mPicture'");
    target.mPictureRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.picture_ripple, "field 'mPictureRipple'"), R.id.picture_ripple, "field 'mPictureRipple'");
    target.mLocation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.location_btn, "field 'mLocation'"), R.id.location_btn, "field 'mLocation'");
    target.mLocationRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.location_ripple, "field 'mLocationRipple'"), R.id.location_ripple, "field 'mLocationRipple'");
    target.mButtonSetModeVoiceRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.btn_set_mode_voice_ripple, "field 'mButtonSetModeVoiceRipple'"), R.id.btn_set_mode_voice_ripple, "field 'mButtonSetModeVoiceRipple'");
    target.mButtonSetModeKeyboardRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.btn_set_mode_keyboard_ripple, "field 'mButtonSetModeKeyboardRipple'"), R.id.btn_set_mode_keyboard_ripple, "field 'mButtonSetModeKeyboardRipple'");
    target.iv_emoticons_normal_ripple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.iv_emoticons_normal_ripple, "field 'iv_emoticons_normal_ripple'"), R.id.iv_emoticons_normal_ripple, "field 'iv_emoticons_normal_ripple'");
    target.btnMoreRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.btn_more_ripple, "field 'btnMoreRipple'"), R.id.btn_more_ripple, "field 'btnMoreRipple'");
    target.buttonSendRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.btn_send_ripple, "field 'buttonSendRipple'"), R.id.btn_send_ripple, "field 'buttonSendRipple'");
    // Returned so the caller keeps a handle on this binding.
    return unbinder;
  }

  /**
   * Hook for choosing the unbinder type. The default builds a ChatFragmentUnbinder over the same
   * target that bind fills in.
   */
  protected ChatFragmentUnbinder<T> createUnbinder(T target) {
    return new ChatFragmentUnbinder<T>(target);
  }
}
