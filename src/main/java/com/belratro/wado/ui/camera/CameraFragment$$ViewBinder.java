/*
 * Binds each view field of a CameraFragment to the view found by resource id in a given source,
 * and clears those fields again. bind looks up every id through the Finder's findRequiredView and
 * casts the result to the field's declared widget type. It returns Unbinder.EMPTY, so the returned
 * unbinder does nothing. reset is a separate static method that sets the same thirty-five fields
 * to null. Both methods list the same fields, so a field added to one must also be added to the
 * other.
 */
package com.belratro.wado.ui.camera;

import com.belratro.wado.R;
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
  /**
   * Fields are assigned in the order written, and each lookup carries a string naming its field.
   * In ButterKnife, findRequiredView throws when the id is not found. A missing view therefore
   * stops binding partway, and the fields assigned before it stay set.
   */
  public Unbinder bind(Finder finder, final T target, Object source) {
    target.mCancel = (ImageButton) finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mNext = (ImageButton) finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mSwitchLens = (ImageButton) finder.findRequiredView(source, R.id.bottom_layout, "field 'mSwitchLens'");
    target.mPhotograph = (ImageButton) finder.findRequiredView(source, R.id.photograph, "field 'mPhotograph'");
    target.mCameraLayout = (RelativeLayout) finder.findRequiredView(source, R.id.camera_layout, "field 'mCameraLayout'");
    target.mSurfaceView = (SurfaceView) finder.findRequiredView(source, R.id.page_point_list_bg, "field 'mSurfaceView'");
    target.mBlockTypeOne = (ImageButton) finder.findRequiredView(source, R.id.block_type_one_btn, "field 'mBlockTypeOne'");
    target.mBlockTypeTwo = (ImageButton) finder.findRequiredView(source, R.id.apply_vip, "field 'mBlockTypeTwo'");
    target.mBlockTypeFour = (ImageButton) finder.findRequiredView(source, R.id.block_type_four_btn, "field 'mBlockTypeFour'");
    // mBlockLayout and the other uncast assignments keep the plain View returned by the finder, so
    // those fields accept any view type.
    target.mBlockLayout = finder.findRequiredView(source, R.id.block_layout, "field 'mBlockLayout'");
    target.mFrameChooseLayout = (RelativeLayout) finder.findRequiredView(source, R.id.frame_choose_layout, "field 'mFrameChooseLayout'");
    target.mFrameChoose = (TextView) finder.findRequiredView(source, R.id.frame_choose, "field 'mFrameChoose'");
    target.mFrameChooseTip = (TextView) finder.findRequiredView(source, R.id.center_layout, "field 'mFrameChooseTip'");
    target.mCameraOverlayView = (CameraOverlayView) finder.findRequiredView(source, R.id.camera_overlay_view, "field 'mCameraOverlayView'");
    target.mTopBarView = finder.findRequiredView(source, R.id.top_bar_view, "field 'mTopBarView'");
    target.mChangeText = (ImageButton) finder.findRequiredView(source, R.id.change_text, "field 'mChangeText'");
    target.mTakePhotoLayout = finder.findRequiredView(source, R.id.take_photo_layout, "field 'mTakePhotoLayout'");
    target.mAlbumBtn = finder.findRequiredView(source, R.id.album_btn, "field 'mAlbumBtn'");
    target.mAlbumBtnSelected = finder.findRequiredView(source, R.id.album_btn_selected, "field 'mAlbumBtnSelected'");
    target.mPhotoBtn = finder.findRequiredView(source, R.id.camera_photo_btn, "field 'mPhotoBtn'");
    target.mPhotoBtnSelected = finder.findRequiredView(source, R.id.change_wording, "field 'mPhotoBtnSelected'");
    target.mGifBtn = finder.findRequiredView(source, R.id.gif_btn, "field 'mGifBtn'");
    target.mGifBtnSelected = finder.findRequiredView(source, R.id.gif_btn_selected, "field 'mGifBtnSelected'");
    target.mTopBarTitle = (TextView) finder.findRequiredView(source, R.id.top_bar_title, "field 'mTopBarTitle'");
    target.mAlbumList = (CustomRecyclerView) finder.findRequiredView(source, R.id.top_image, "field 'mAlbumList'");
    target.mCameraContainerHeaderLayout = finder.findRequiredView(source, R.id.camera_container_header_layout, "field 'mCameraContainerHeaderLayout'");
    target.mAlbumFolderIcon = (ImageView) finder.findRequiredView(source, R.id.interception_layout, "field 'mAlbumFolderIcon'");
    target.mInterceptionLayout = (TouchInterceptionFrameLayout) finder.findRequiredView(source, R.id.interceptionLayout, "field 'mInterceptionLayout'");
    target.mWordInputContainer = (LinearLayout) finder.findRequiredView(source, R.id.bt_2, "field 'mWordInputContainer'");
    target.mWordInput = (EditText) finder.findRequiredView(source, R.id.bt_4_layout, "field 'mWordInput'");
    target.mEditFinish = (Button) finder.findRequiredView(source, R.id.bt_4, "field 'mEditFinish'");
    target.mMainLayout = (ResizeListenFrameLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'mMainLayout'");
    target.mCleanWord = (ImageView) finder.findRequiredView(source, R.id.clean_word, "field 'mCleanWord'");
    target.mWordEditMask = finder.findRequiredView(source, R.id.bt_2_layout, "field 'mWordEditMask'");
    target.mCustomWordView = finder.findRequiredView(source, R.id.bt_1, "field 'mCustomWordView'");
    // Unbinding through the returned object leaves every field set; the fields are cleared only by
    // calling reset.
    return Unbinder.EMPTY;
  }

  /**
   * reset is static and takes CameraFragment rather than T, so callers invoke it directly.
   * Afterwards every field here reads null, which is why the delayed surface-view runnable in the
   * overlay listener checks mSurfaceView for null.
   */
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
