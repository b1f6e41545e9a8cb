/*
 * Posted with a delay by SystemAlbumDataSourceImpl, it starts an ImageAsyncTask on the thread that
 * runs it.
 */
package com.belratro.wado.model.datasource.photo.album;

class AlbumLoadRunnable implements Runnable {

    final SystemAlbumDataSourceImpl dataSource;

    AlbumLoadRunnable(final SystemAlbumDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void run() {
        new ImageAsyncTask(dataSource).execute();
    }
}
