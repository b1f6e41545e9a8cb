/*
 * Subscriber for a Fresco encoded-image fetch started by CameraPresenterImpl.loadThumbnail. It
 * keeps the request's path and size so the thumbnail load can be repeated once the image is
 * available.
 */
package com.belratro.wado.camera.presenter;

import com.facebook.imagepipeline.memory.PooledByteBuffer;

class ImageLoadSubscriber extends com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<PooledByteBuffer>> {
    final CameraPresenterImpl presenter;
    final String imagePath;

    final int width;

    final int height;

    ImageLoadSubscriber(CameraPresenterImpl presenter, String imagePath, int width, int height) {
        this.presenter = presenter;
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
        // Only a finished data source triggers the retry; loadThumbnail then checks the disk cache
        // again.
        if (dataSource.isFinished())
            this.presenter.loadThumbnail(this.imagePath, this.width, this.height);
    }

    @Override
    protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
        if (this.presenter.view != null) {
            // The toast reports that fetching the image failed, and showPuzzleNames receives null
            // in place of a path list.
            this.presenter.view.showToast("获取图片失败");
            this.presenter.view.showPuzzleNames(null);
        }
    }
}
