package com.belratro.wado.ui.publish;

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

public class PhotoEditFragment$$ViewBinder<T extends PhotoEditFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, final Object source) {
		final PhotoEditUnbinder<T> unbinder = createHolder(target);
		View view;
		target.mCancel = finder.<ImageButton>castView((View) finder.findRequiredView(source, 2131558670, "field 'mCancel'"), 2131558670, "field 'mCancel'");
		target.mNext = finder.<ImageButton>castView((View) finder.findRequiredView(source, 2131558676, "field 'mNext'"), 2131558676, "field 'mNext'");
		target.mPublishPK = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558990, "field 'mPublishPK'"), 2131558990, "field 'mPublishPK'");
		target.mNextRipple = finder.<RippleView>castView((View) finder.findRequiredView(source, 2131558675, "field 'mNextRipple'"), 2131558675, "field 'mNextRipple'");
		target.mSwitchLens = finder.<ImageButton>castView((View) finder.findRequiredView(source, 2131558671, "field 'mSwitchLens'"), 2131558671, "field 'mSwitchLens'");
		view = (View) finder.findRequiredView(source, 2131558665, "field 'mPhotograph' and method 'onPhotoClick'");
		target.mPhotograph = view;
		unbinder.photographButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$1(this, target));
		target.mCameraLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, 2131558654, "field 'mCameraLayout'"), 2131558654, "field 'mCameraLayout'");
		target.mSurfaceView = finder.<GLSurfaceView>castView((View) finder.findRequiredView(source, 2131558989, "field 'mSurfaceView'"), 2131558989, "field 'mSurfaceView'");
		target.mBlockTypeOne = finder.<ImageButton>castView((View) finder.findRequiredView(source, 2131558659, "field 'mBlockTypeOne'"), 2131558659, "field 'mBlockTypeOne'");
		target.mBlockTypeTwo = finder.<ImageButton>castView((View) finder.findRequiredView(source, 2131558661, "field 'mBlockTypeTwo'"), 2131558661, "field 'mBlockTypeTwo'");
		target.mBlockTypeFour = finder.<ImageButton>castView((View) finder.findRequiredView(source, 2131558663, "field 'mBlockTypeFour'"), 2131558663, "field 'mBlockTypeFour'");
		target.mBlockTypeTwoLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, 2131558660, "field 'mBlockTypeTwoLayout'"), 2131558660, "field 'mBlockTypeTwoLayout'");
		target.mBlockTypeFourLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, 2131558662, "field 'mBlockTypeFourLayout'"), 2131558662, "field 'mBlockTypeFourLayout'");
		target.mBlockLayout = (View) finder.findRequiredView(source, 2131558658, "field 'mBlockLayout'");
		target.mFrameChooseLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, 2131558666, "field 'mFrameChooseLayout'"), 2131558666, "field 'mFrameChooseLayout'");
		target.mCameraOverlayView = finder.<PreviewOverlayView>castView((View) finder.findRequiredView(source, 2131558655, "field 'mCameraOverlayView'"), 2131558655, "field 'mCameraOverlayView'");
		target.mTopBarView = (View) finder.findRequiredView(source, 2131558647, "field 'mTopBarView'");
		target.mChangeText = finder.<ImageButton>castView((View) finder.findRequiredView(source, 2131558656, "field 'mChangeText'"), 2131558656, "field 'mChangeText'");
		target.mTakePhotoLayout = (View) finder.findRequiredView(source, 2131558664, "field 'mTakePhotoLayout'");
		target.mPhotoBtn = (View) finder.findRequiredView(source, 2131558679, "field 'mPhotoBtn'");
		target.mGifBtn = (View) finder.findRequiredView(source, 2131558681, "field 'mGifBtn'");
		target.mTopBarTitle = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558673, "field 'mTopBarTitle'"), 2131558673, "field 'mTopBarTitle'");
		target.mAlbumList = finder.<CustomRecyclerView>castView((View) finder.findRequiredView(source, 2131558652, "field 'mAlbumList'"), 2131558652, "field 'mAlbumList'");
		target.mCameraContainerHeaderLayout = (View) finder.findRequiredView(source, 2131558653, "field 'mCameraContainerHeaderLayout'");
		target.mAlbumFolderIcon = finder.<ImageView>castView((View) finder.findRequiredView(source, 2131558674, "field 'mAlbumFolderIcon'"), 2131558674, "field 'mAlbumFolderIcon'");
		target.mInterceptionLayout = finder.<TouchInterceptionFrameLayout>castView((View) finder.findRequiredView(source, 2131558651, "field 'mInterceptionLayout'"), 2131558651, "field 'mInterceptionLayout'");
		target.mMainLayout = finder.<ResizeListenFrameLayout>castView((View) finder.findRequiredView(source, 2131558644, "field 'mMainLayout'"), 2131558644, "field 'mMainLayout'");
		target.mCustomWordView = (View) finder.findRequiredView(source, 2131558683, "field 'mCustomWordView'");
		target.mRevealView = finder.<RevealBackgroundView>castView((View) finder.findRequiredView(source, 2131558645, "field 'mRevealView'"), 2131558645, "field 'mRevealView'");
		target.mPhotographLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, 2131558657, "field 'mPhotographLayout'"), 2131558657, "field 'mPhotographLayout'");
		target.mBottomLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, 2131558648, "field 'mBottomLayout'"), 2131558648, "field 'mBottomLayout'");
		target.mCenterLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, 2131558646, "field 'mCenterLayout'"), 2131558646, "field 'mCenterLayout'");
		target.mSurfaceScrollView = finder.<ScrollView>castView((View) finder.findRequiredView(source, 2131558649, "field 'mSurfaceScrollView'"), 2131558649, "field 'mSurfaceScrollView'");
		target.mAlbumFilterStickerLayout = (View) finder.findRequiredView(source, 2131558988, "field 'mAlbumFilterStickerLayout'");
		target.mDurationText = finder.<TextView>castView((View) finder.findRequiredView(source, 2131558998, "field 'mDurationText'"), 2131558998, "field 'mDurationText'");
		view = (View) finder.findRequiredView(source, 2131558996, "field 'mTakePhotoFilterLayout' and method 'setFilter'");
		target.mTakePhotoFilterLayout = finder.<RelativeLayout>castView(view, 2131558996, "field 'mTakePhotoFilterLayout'");
		unbinder.albumFolderButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$2(this, target));
		view = (View) finder.findRequiredView(source, 2131558991, "method 'setFilter'");
		unbinder.nextButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$3(this, target));
		view = (View) finder.findRequiredView(source, 2131558999, "method 'setSticker'");
		unbinder.publishPkButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$4(this, target));
		view = (View) finder.findRequiredView(source, 2131558992, "method 'setSticker'");
		unbinder.nextRippleButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$5(this, target));
		view = (View) finder.findRequiredView(source, 2131558993, "method 'onGifTimeChange'");
		unbinder.switchLensButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$6(this, target));
		view = (View) finder.findRequiredView(source, 2131558994, "method 'onGifTimeChange'");
		unbinder.photoButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$7(this, target));
		view = (View) finder.findRequiredView(source, 2131558995, "method 'onGifTimeChange'");
		unbinder.gifButton = view;
		view.setOnClickListener(new PhotoEditFragment$$ViewBinder$8(this, target));
		target.mGifTimeList = Utils.listOf((View) finder.findRequiredView(source, 2131558993, "field 'mGifTimeList'"), (View) finder.findRequiredView(source, 2131558994, "field 'mGifTimeList'"), (View) finder.findRequiredView(source, 2131558995, "field 'mGifTimeList'"));
		return unbinder;
	}

	protected PhotoEditUnbinder<T> createHolder(final T target) {
		return new PhotoEditUnbinder<T>(target);
	}
}
