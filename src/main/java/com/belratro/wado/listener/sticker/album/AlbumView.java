/*
 * Album contract: one callback delivers the folders, the images and a thumbnail map from Integer
 * keys to String values. All three collections therefore reach the implementer together in a
 * single call.
 */
package com.belratro.wado.listener.sticker.album;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;

import java.util.HashMap;
import java.util.List;

public interface AlbumView extends BaseView {
    /**
     * 显示相册
     *
     * @param folders 文件夹
     * @param images 图片
     * @param thumbnails 缩略图
     */
    void showAlbum(List<SystemAlbumFolderBean> folders, List<SystemAlbumImageBean> images, HashMap<Integer, String> thumbnails);
}
