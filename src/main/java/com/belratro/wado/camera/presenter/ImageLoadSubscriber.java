package com.belratro.wado.camera.presenter;

import com.facebook.imagepipeline.memory.PooledByteBuffer;

class ImageLoadSubscriber extends com.facebook.datasource.a<com.facebook.common.references.a<PooledByteBuffer>> {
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
    protected void e(com.facebook.datasource.b<com.facebook.common.references.a<PooledByteBuffer>> dataSource) {
        if (dataSource.b())
            this.presenter.loadThumbnail(this.imagePath, this.width, this.height);
    }

    @Override
    protected void f(com.facebook.datasource.b<com.facebook.common.references.a<PooledByteBuffer>> dataSource) {
        if (this.presenter.view != null) {
            this.presenter.view.showToast("获取图片失败");
            this.presenter.view.showPuzzleNames(null);
        }
    }
}
