package com.belratro.wado.ui.camera;

import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.ResizeListenFrameLayout;

public class CameraFragment$$ViewBinder<T extends CameraFragment> implements butterknife.internal.ViewBinder<T> {
  public Unbinder bind(Finder finder, final T target, Object source) {
    target.mCancel = (ImageButton) finder.findRequiredView(source, 2131558647, "field 'mCancel'");
    target.mNext = (ImageButton) finder.findRequiredView(source, 2131558652, "field 'mNext'");
    target.mSwitchLens = (ImageButton) finder.findRequiredView(source, 2131558648, "field 'mSwitchLens'");
    target.mPhotograph = (ImageButton) finder.findRequiredView(source, 2131558643, "field 'mPhotograph'");
    target.mCameraLayout = (RelativeLayout) finder.findRequiredView(source, 2131558632, "field 'mCameraLayout'");
    target.mSurfaceView = (SurfaceView) finder.findRequiredView(source, 2131558628, "field 'mSurfaceView'");
    target.mBlockTypeOne = (ImageButton) finder.findRequiredView(source, 2131558637, "field 'mBlockTypeOne'");
    target.mBlockTypeTwo = (ImageButton) finder.findRequiredView(source, 2131558639, "field 'mBlockTypeTwo'");
    target.mBlockTypeFour = (ImageButton) finder.findRequiredView(source, 2131558641, "field 'mBlockTypeFour'");
    target.mBlockLayout = finder.findRequiredView(source, 2131558636, "field 'mBlockLayout'");
    target.mFrameChooseLayout = (RelativeLayout) finder.findRequiredView(source, 2131558644, "field 'mFrameChooseLayout'");
    target.mFrameChoose = (TextView) finder.findRequiredView(source, 2131558645, "field 'mFrameChoose'");
    target.mFrameChooseTip = (TextView) finder.findRequiredView(source, 2131558646, "field 'mFrameChooseTip'");
    target.mCameraOverlayView = (CameraOverlayView) finder.findRequiredView(source, 2131558633, "field 'mCameraOverlayView'");
    target.mTopBarView = finder.findRequiredView(source, 2131558626, "field 'mTopBarView'");
    target.mChangeText = (ImageButton) finder.findRequiredView(source, 2131558634, "field 'mChangeText'");
    target.mTakePhotoLayout = finder.findRequiredView(source, 2131558642, "field 'mTakePhotoLayout'");
    target.mAlbumBtn = finder.findRequiredView(source, 2131558653, "field 'mAlbumBtn'");
    target.mAlbumBtnSelected = finder.findRequiredView(source, 2131558654, "field 'mAlbumBtnSelected'");
    target.mPhotoBtn = finder.findRequiredView(source, 2131558655, "field 'mPhotoBtn'");
    target.mPhotoBtnSelected = finder.findRequiredView(source, 2131558656, "field 'mPhotoBtnSelected'");
    target.mGifBtn = finder.findRequiredView(source, 2131558657, "field 'mGifBtn'");
    target.mGifBtnSelected = finder.findRequiredView(source, 2131558658, "field 'mGifBtnSelected'");
    target.mTopBarTitle = (TextView) finder.findRequiredView(source, 2131558650, "field 'mTopBarTitle'");
    target.mAlbumList = (CustomRecyclerView) finder.findRequiredView(source, 2131558630, "field 'mAlbumList'");
    target.mCameraContainerHeaderLayout = finder.findRequiredView(source, 2131558631, "field 'mCameraContainerHeaderLayout'");
    target.mAlbumFolderIcon = (ImageView) finder.findRequiredView(source, 2131558651, "field 'mAlbumFolderIcon'");
    target.mInterceptionLayout = (TouchInterceptionFrameLayout) finder.findRequiredView(source, 2131558629, "field 'mInterceptionLayout'");
    target.mWordInputContainer = (LinearLayout) finder.findRequiredView(source, 2131558661, "field 'mWordInputContainer'");
    target.mWordInput = (EditText) finder.findRequiredView(source, 2131558662, "field 'mWordInput'");
    target.mEditFinish = (Button) finder.findRequiredView(source, 2131558663, "field 'mEditFinish'");
    target.mMainLayout = (ResizeListenFrameLayout) finder.findRequiredView(source, 2131558625, "field 'mMainLayout'");
    target.mCleanWord = (ImageView) finder.findRequiredView(source, 2131558664, "field 'mCleanWord'");
    target.mWordEditMask = finder.findRequiredView(source, 2131558660, "field 'mWordEditMask'");
    target.mCustomWordView = finder.findRequiredView(source, 2131558659, "field 'mCustomWordView'");
    return Unbinder.EMPTY;
  }

  public static void reset(com.belratro.wado.ui.camera.CameraFragment target) {
    target.mCancel = null;
    target.mNext = null;
    target.mSwitchLens = null;
    target.mPhotograph = null;
    target.mCameraLayout = null;
    target.mSurfaceView = null;
    target.mBlockTypeOne = null;
    target.mBlockTypeTwo = null;
    target.mBlockTypeFour = null;
    target.mBlockLayout = null;
    target.mFrameChooseLayout = null;
    target.mFrameChoose = null;
    target.mFrameChooseTip = null;
    target.mCameraOverlayView = null;
    target.mTopBarView = null;
    target.mChangeText = null;
    target.mTakePhotoLayout = null;
    target.mAlbumBtn = null;
    target.mAlbumBtnSelected = null;
    target.mPhotoBtn = null;
    target.mPhotoBtnSelected = null;
    target.mGifBtn = null;
    target.mGifBtnSelected = null;
    target.mTopBarTitle = null;
    target.mAlbumList = null;
    target.mCameraContainerHeaderLayout = null;
    target.mAlbumFolderIcon = null;
    target.mInterceptionLayout = null;
    target.mWordInputContainer = null;
    target.mWordInput = null;
    target.mEditFinish = null;
    target.mMainLayout = null;
    target.mCleanWord = null;
    target.mWordEditMask = null;
    target.mCustomWordView = null;
  }
}
