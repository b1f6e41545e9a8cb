/*
 * Undoes the view bindings of a PhotoEditFragment. unbind() has clearFields null the fragment's
 * view fields and detach click listeners from the button views this object holds, then drops its
 * own target reference. Subclasses can override clearFields to clear more. A second unbind call
 * throws, because the target is already null.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.Unbinder;

public class PhotoEditUnbinder<T extends PhotoEditFragment> implements Unbinder {
    protected PhotoEditUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A null target marks an unbinder that was already used, so a repeated unbind is an error
        // rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(target);
        // Cleared only after clearFields has run, so the fragment is no longer reachable from this
        // object.
        this.target = null;
    }

    protected void clearFields(T target) {
        target.mCancel = null;
        target.mNext = null;
        target.mPublishPK = null;
        target.mNextRipple = null;
        target.mSwitchLens = null;
        // Listeners are detached through the unbinder's own view references, not through the
        // target's fields, so nulling a field never affects which view loses its listener.
        photographButton.setOnClickListener(null);
        target.mPhotograph = null;
        target.mCameraLayout = null;
        target.mSurfaceView = null;
        target.mBlockTypeOne = null;
        target.mBlockTypeTwo = null;
        target.mBlockTypeFour = null;
        target.mBlockTypeTwoLayout = null;
        target.mBlockTypeFourLayout = null;
        target.mBlockLayout = null;
        target.mFrameChooseLayout = null;
        target.mCameraOverlayView = null;
        target.mTopBarView = null;
        target.mChangeText = null;
        target.mTakePhotoLayout = null;
        target.mPhotoBtn = null;
        target.mGifBtn = null;
        target.mTopBarTitle = null;
        target.mAlbumList = null;
        target.mCameraContainerHeaderLayout = null;
        target.mAlbumFolderIcon = null;
        target.mInterceptionLayout = null;
        target.mMainLayout = null;
        target.mCustomWordView = null;
        target.mRevealView = null;
        target.mPhotographLayout = null;
        target.mBottomLayout = null;
        target.mCenterLayout = null;
        target.mSurfaceScrollView = null;
        target.mAlbumFilterStickerLayout = null;
        target.mDurationText = null;
        albumFolderButton.setOnClickListener(null);
        target.mTakePhotoFilterLayout = null;
        nextButton.setOnClickListener(null);
        publishPkButton.setOnClickListener(null);
        nextRippleButton.setOnClickListener(null);
        switchLensButton.setOnClickListener(null);
        photoButton.setOnClickListener(null);
        gifButton.setOnClickListener(null);
        target.mGifTimeList = null;
    }

    private T target;

    /**
     * Button views kept by the unbinder only so clearFields can detach their click listeners.
     */
    View photographButton;

    View albumFolderButton;

    View nextButton;

    View publishPkButton;

    View nextRippleButton;

    View switchLensButton;

    View photoButton;

    View gifButton;
}
