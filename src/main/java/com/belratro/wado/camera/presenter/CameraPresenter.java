/*
 * Presenter contract for the puzzle camera screen, driving a PuzzleView. It covers capture and
 * album requests gated by permissions, permission results, template loading, bitmap and thumbnail
 * loading, image lookup by path and a restrictions request through releaseResources.
 */
package com.belratro.wado.camera.presenter;

import android.graphics.Bitmap;

import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.mvp.BasePresenter;
import com.belratro.wado.listener.puzzle.PuzzleView;

import java.util.List;

public interface CameraPresenter extends BasePresenter<PuzzleView> {
    void requestRestrictedCapture();

    void requestCameraCapture();

    void requestAlbumAccess();

    void onPermissionResult(int requestCode, boolean granted);

    void loadPuzzleTemplates(long templateId);

    Bitmap loadScaledBitmap(String s, boolean largeSize);

    void loadThumbnail(String path, int width_dp, int height_dp);

    int findImageIndex(List<SystemAlbumImageBean> images, String path);

    void releaseResources();
}
