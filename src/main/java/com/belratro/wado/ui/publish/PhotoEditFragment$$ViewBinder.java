/*
 * Binds the views of PhotoEditFragment's layout into the fragment's fields and wires eight click
 * listeners to the fragment's handler methods. bind first gets a PhotoEditUnbinder holder from
 * createHolder. It then looks up each id under source through the Finder, casts the view when the
 * field has a narrower type, and assigns it straight into the target. Each view that gets a click
 * listener is also stored in a holder slot, and the holder is returned only after every lookup has
 * succeeded.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.ResizeListenFrameLayout;
import com.belratro.wado.ui.widget.RevealBackgroundView;
import com.belratro.wado.ui.widget.RippleView;

/**
 * Generic over T so one binder serves PhotoEditFragment and its subclasses; since it writes the
 * target's fields directly, those fields must be accessible from this package.
 */
public class PhotoEditFragment$$ViewBinder<T extends PhotoEditFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, final Object source) {
		// The holder is made before any lookup so that each listener view can be recorded in it at
		// the moment it is wired.
		final PhotoEditUnbinder<T> unbinder = createHolder(target);
		View view;
		// findRequiredView throws when the id is not found under source, and castView throws when
		// the view is not of the requested type, both quoting the description string; a failure
		// midway leaves the earlier fields assigned and returns no holder.
		target.mCancel = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.photo_edit_cancel_btn, "field 'mCancel'"), R.id.photo_edit_cancel_btn, "field 'mCancel'");
		target.mNext = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.next_ipt, "field 'mNext'"), R.id.next_ipt, "field 'mNext'");
		target.mPublishPK = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.publish_pk, "field 'mPublishPK'"), R.id.publish_pk, "field 'mPublishPK'");
		target.mNextRipple = finder.<RippleView>castView((View) finder.findRequiredView(source, R.id.next_ripple, "field 'mNextRipple'"), R.id.next_ripple, "field 'mNextRipple'");
		target.mSwitchLens = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.switch_lens_btn, "field 'mSwitchLens'"), R.id.switch_lens_btn, "field 'mSwitchLens'");
		// photo_btn is kept as a plain View, so there is no cast; the same object goes to
		// mPhotograph, to the holder's photographButton slot, and gets the $1 listener that calls
		// onPhotoClick.
		view = (View) finder.findRequiredView(source, R.id.photo_btn, "field 'mPhotograph' and method 'onPhotoClick'");
		target.mPhotograph = view;
		unbinder.photographButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$1(this, target));
		target.mCameraLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.album_btn_selected, "field 'mCameraLayout'"), R.id.album_btn_selected, "field 'mCameraLayout'");
		target.mSurfaceView = finder.<GLSurfaceView>castView((View) finder.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView'"), R.id.surface_view, "field 'mSurfaceView'");
		target.mBlockTypeOne = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.bt_1, "field 'mBlockTypeOne'"), R.id.bt_1, "field 'mBlockTypeOne'");
		target.mBlockTypeTwo = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.bt_2, "field 'mBlockTypeTwo'"), R.id.bt_2, "field 'mBlockTypeTwo'");
		target.mBlockTypeFour = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.bt_4, "field 'mBlockTypeFour'"), R.id.bt_4, "field 'mBlockTypeFour'");
		target.mBlockTypeTwoLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.bt_2_layout, "field 'mBlockTypeTwoLayout'"), R.id.bt_2_layout, "field 'mBlockTypeTwoLayout'");
		target.mBlockTypeFourLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.bt_4_layout, "field 'mBlockTypeFourLayout'"), R.id.bt_4_layout, "field 'mBlockTypeFourLayout'");
		// Fields typed as View skip castView, so any view class under these ids is accepted.
		target.mBlockLayout = (View) finder.findRequiredView(source, R.id.gif_btn_selected, "field 'mBlockLayout'");
		target.mFrameChooseLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.photo_edit_frame_choose_layout, "field 'mFrameChooseLayout'"), R.id.photo_edit_frame_choose_layout, "field 'mFrameChooseLayout'");
		target.mCameraOverlayView = finder.<PreviewOverlayView>castView((View) finder.findRequiredView(source, R.id.camera_photo_btn, "field 'mCameraOverlayView'"), R.id.camera_photo_btn, "field 'mCameraOverlayView'");
		target.mTopBarView = (View) finder.findRequiredView(source, R.id.cancel, "field 'mTopBarView'");
		target.mChangeText = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.change_wording, "field 'mChangeText'"), R.id.change_wording, "field 'mChangeText'");
		target.mTakePhotoLayout = (View) finder.findRequiredView(source, R.id.clean_word, "field 'mTakePhotoLayout'");
		target.mPhotoBtn = (View) finder.findRequiredView(source, R.id.photo_mode_btn, "field 'mPhotoBtn'");
		target.mGifBtn = (View) finder.findRequiredView(source, R.id.gif_mode_btn, "field 'mGifBtn'");
		target.mTopBarTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.topbar_tv, "field 'mTopBarTitle'"), R.id.topbar_tv, "field 'mTopBarTitle'");
		// The id in each call, not the field name, decides which view is bound: here the id next
		// must hold a CustomRecyclerView, and several fields below likewise carry names unlike
		// their ids.
		target.mAlbumList = finder.<CustomRecyclerView>castView((View) finder.findRequiredView(source, R.id.next, "field 'mAlbumList'"), R.id.next, "field 'mAlbumList'");
		target.mCameraContainerHeaderLayout = (View) finder.findRequiredView(source, R.id.album_btn, "field 'mCameraContainerHeaderLayout'");
		target.mAlbumFolderIcon = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.album_folder_icon, "field 'mAlbumFolderIcon'"), R.id.album_folder_icon, "field 'mAlbumFolderIcon'");
		target.mInterceptionLayout = finder.<TouchInterceptionFrameLayout>castView((View) finder.findRequiredView(source, R.id.interception_layout, "field 'mInterceptionLayout'"), R.id.interception_layout, "field 'mInterceptionLayout'");
		target.mMainLayout = finder.<ResizeListenFrameLayout>castView((View) finder.findRequiredView(source, R.id.frame_choose_layout, "field 'mMainLayout'"), R.id.frame_choose_layout, "field 'mMainLayout'");
		target.mCustomWordView = (View) finder.findRequiredView(source, R.id.custom_word_view, "field 'mCustomWordView'");
		target.mRevealView = finder.<RevealBackgroundView>castView((View) finder.findRequiredView(source, R.id.frame_choose, "field 'mRevealView'"), R.id.frame_choose, "field 'mRevealView'");
		target.mPhotographLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.gif_btn, "field 'mPhotographLayout'"), R.id.gif_btn, "field 'mPhotographLayout'");
		target.mBottomLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'"), R.id.bottom_layout, "field 'mBottomLayout'");
		target.mCenterLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.center_layout, "field 'mCenterLayout'"), R.id.center_layout, "field 'mCenterLayout'");
		target.mSurfaceScrollView = finder.<ScrollView>castView((View) finder.findRequiredView(source, R.id.surface_scroll_view, "field 'mSurfaceScrollView'"), R.id.surface_scroll_view, "field 'mSurfaceScrollView'");
		target.mAlbumFilterStickerLayout = (View) finder.findRequiredView(source, R.id.album_filter_sticker_layout, "field 'mAlbumFilterStickerLayout'");
		target.mDurationText = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.duration_text, "field 'mDurationText'"), R.id.duration_text, "field 'mDurationText'");
		// take_photo_filter_layout is fetched once: the cast copy goes to mTakePhotoFilterLayout,
		// while the same reference is stored in the holder's albumFolderButton slot and gets the
		// $2 listener calling setFilter.
		view = (View) finder.findRequiredView(source, R.id.take_photo_filter_layout, "field 'mTakePhotoFilterLayout' and method 'setFilter'");
		target.mTakePhotoFilterLayout = finder.<RelativeLayout>castView(view, R.id.take_photo_filter_layout, "field 'mTakePhotoFilterLayout'");
		unbinder.albumFolderButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$2(this, target));
		// From here on the listener-only views are not kept in fragment fields; each is recorded
		// only in a holder slot whose name does not match its id, for example select_filter in
		// nextButton.
		view = (View) finder.findRequiredView(source, R.id.select_filter, "method 'setFilter'");
		unbinder.nextButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$3(this, target));
		// photo_edit_set_sticker and select_sticker both end in setSticker through separate
		// listener instances $4 and $5, stored in publishPkButton and nextRippleButton.
		view = (View) finder.findRequiredView(source, R.id.photo_edit_set_sticker, "method 'setSticker'");
		unbinder.publishPkButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$4(this, target));
		view = (View) finder.findRequiredView(source, R.id.select_sticker, "method 'setSticker'");
		unbinder.nextRippleButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$5(this, target));
		// Each gifTime view gets its own listener ($6, $7, $8), and all three call onGifTimeChange
		// with the clicked view; the holder keeps them in switchLensButton, photoButton and
		// gifButton.
		view = (View) finder.findRequiredView(source, R.id.gifTime_one, "method 'onGifTimeChange'");
		unbinder.switchLensButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$6(this, target));
		view = (View) finder.findRequiredView(source, R.id.gifTime_tow, "method 'onGifTimeChange'");
		unbinder.photoButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$7(this, target));
		view = (View) finder.findRequiredView(source, R.id.gifTime_three, "method 'onGifTimeChange'");
		unbinder.gifButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$8(this, target));
		// The three gifTime ids are looked up again to build mGifTimeList in the order one, tow,
		// three, so the list holds the same view objects that received listeners above.
		target.mGifTimeList = Utils.listOf((View) finder.findRequiredView(source, R.id.gifTime_one, "field 'mGifTimeList'"), (View) finder.findRequiredView(source, R.id.gifTime_tow, "field 'mGifTimeList'"), (View) finder.findRequiredView(source, R.id.gifTime_three, "field 'mGifTimeList'"));
		// The holder returned is built from the target and carries the eight listener views
		// recorded above.
		return unbinder;
	}

	/**
	 * Protected so a subclass binder can supply its own PhotoEditUnbinder; bind calls it once,
	 * before any view lookup.
	 */
	protected PhotoEditUnbinder<T> createHolder(final T target) {
		return new PhotoEditUnbinder<T>(target);
	}
}
