/*
 * Loads an image to clip and performs the clip through a data source, with results returned as
 * PhotoClip events on the main bus. The handler checks each field of a result on its own, so one
 * event can trigger several view updates. When a clip produces a target path, the path is kept and
 * announced in a GetClipImageEvent that carries both the target and source paths. detach deletes
 * that file.
 */
package com.belratro.wado.presenters.photo;

import android.support.v4.app.FragmentActivity;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.photo.PhotoClip;
import com.belratro.wado.common.Bus.event.GetClipImageEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.datasource.photo.PhotoClipDataSource;
import com.belratro.wado.model.datasource.photo.PhotoClipDataSourceImpl;
import com.belratro.wado.ui.widget.ClipZoomImageView;
import com.belratro.wado.views.photo.PhotoClipView;
import com.squareup.otto.Subscribe;

public class PhotoClipPresenterImpl implements PhotoClipPresenter {
    private PhotoClipView view;
    private PhotoClipDataSource dataSource;
    /**
     * Path of the last clipped file written; detach deletes it if set.
     */
    private String clipImagePath;

    public PhotoClipPresenterImpl(PhotoClipView view) {
        attachView(view);
        dataSource = new PhotoClipDataSourceImpl();
    }

    @Override
    public void detach() {
        BusProvider.getMainBus().unregister(this);
        view = null;
        // Only a non-empty path is deleted; a failed clip never sets it.
        if(clipImagePath != null && !clipImagePath.equals("")){
            ConstellationUtils.deleteFileIfExists(clipImagePath);
        }
    }

    @Override
    public void attachView(PhotoClipView view) {
        BusProvider.getMainBus().register(this);
        this.view = view;
    }

    @Override
    public void loadImage(String imagePath) {
        // A null or empty path reports a load failure without calling the data source.
        if(imagePath != null && !imagePath.equals("")){
            dataSource.loadClipImage(imagePath);
        }else{
            view.showError(WadoApplication.getInstance().getString(R.string.load_clip_image_failed));
        }
    }

    @Override
    public void clip(ClipZoomImageView clipZoomImageView, FragmentActivity activity, String extraPath) {
        // A null view or activity makes this a no-op, and no loading indicator is shown.
        if(clipZoomImageView != null && activity != null) {
            view.showLoading();
            dataSource.clipImage(clipZoomImageView, activity, extraPath);
        }
    }

    @Subscribe
    public void returnResult(PhotoClip result) {
        // The flags below are checked independently, so one result can show a message, an image
        // and a path outcome together.
        if(result != null && view != null && view.isActive()) {
            if(result.clipped){
                view.showError(WadoApplication.getInstance().getString(R.string.load_clip_image_failed));
            }

            if(result.confirmed){
                view.hideLoading();
                view.showError(WadoApplication.getInstance().getString(R.string.result_clip_image_failed));
            }

            if(result.bitmap != null){
                view.showClippedImage(result.bitmap);
            }

            // A non-null targetPath marks the clip as finished: an empty string reports failure,
            // and any other value is stored and announced; either way the loading indicator is
            // replaced by the clip-loading one.
            if(result.targetPath != null) {
                if(result.targetPath.equals("")){
                    view.showError(WadoApplication.getInstance().getString(R.string.result_clip_image_failed));
                }else{
                    clipImagePath = result.targetPath;
                    BusProvider.getMainBus().post(new GetClipImageEvent(result.targetPath, result.sourcePath));
                }
                view.hideLoading();
                view.showClipLoading();
            }
        }
    }
}
