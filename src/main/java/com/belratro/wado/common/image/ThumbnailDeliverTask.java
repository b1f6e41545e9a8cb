/*
 * Runs on the UI thread after a local downsample. It shows the written file only if the view is
 * still tagged with the loader's source path.
 */
package com.belratro.wado.common.image;

class ThumbnailDeliverTask implements Runnable {
    final ThumbnailTranscodeTask transcodeTask;

    ThumbnailDeliverTask(ThumbnailTranscodeTask transcodeTask) {
        this.transcodeTask = transcodeTask;
    }

    @Override
    public void run() {
        if (transcodeTask.loader.imageView != null &&
                transcodeTask.loader.imageUrl.equals(transcodeTask.loader.imageView.getTag())) {
            ThumbnailLoader.create(transcodeTask.loader.imageView,
                    "file://"+transcodeTask.path)
                    .start();
        }
    }
}
