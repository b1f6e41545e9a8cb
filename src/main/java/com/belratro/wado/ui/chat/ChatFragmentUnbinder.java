/*
 * Releases a ChatFragment's bound views by nulling each view field: recording panel, input box,
 * emotion pages, menu and ripple buttons. After that the unbinder drops its own target reference.
 * unbind may run only once per binding. resetViews is protected, so a subclass can override it to
 * clear extra fields.
 */
package com.belratro.wado.ui.chat;

import butterknife.Unbinder;

public class ChatFragmentUnbinder<T extends ChatFragment> implements Unbinder {
    private T target;

    protected ChatFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        // A null target means unbind already ran, so a repeat call fails fast instead of touching
        // a fragment whose views are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        resetViews(target);
        // Dropping the reference last means the unbinder no longer keeps the fragment reachable.
        this.target = null;
    }

    /**
     * Any view field added to ChatFragment and bound elsewhere needs a matching null here, or the
     * fragment keeps that view.
     */
    protected void resetViews(T target) {
        target.recordingContainer = null;
        target.micImage = null;
        target.recordingHint = null;
        target.listView = null;
        target.mEditTextContent = null;
        target.buttonPressToSpeak = null;
        target.emojiIconContainer = null;
        target.btnContainer = null;
        target.more = null;
        target.expressionViewpager = null;
        target.iv_emoticons_normal = null;
        target.edittext_layout = null;
        target.loadmorePB = null;
        target.mLeftBackButton = null;
        target.mLeftBackButtonRipple = null;
        target.mOtherUnreadMsgNum = null;
        target.mChatSessionName = null;
        target.mRightMenuButton = null;
        target.mRightMenu = null;
        target.chatInputBg = null;
        target.mEmotionPageKind1 = null;
        target.mEmotionPageKind2 = null;
        target.mEmotionPageKind3 = null;
        target.mTakePicture = null;
        target.mTakePictureRipple = null;
        target.mPicture = null;
        target.mPictureRipple = null;
        target.mLocation = null;
        target.mLocationRipple = null;
        target.mButtonSetModeVoiceRipple = null;
        target.mButtonSetModeKeyboardRipple = null;
        target.iv_emoticons_normal_ripple = null;
        target.btnMoreRipple = null;
        target.buttonSendRipple = null;
    }
}
