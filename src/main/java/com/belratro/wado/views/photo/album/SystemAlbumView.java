/*
 * Single callback that hands over folders, images and an Integer-to-String image map in one call,
 * so all three arrive together.
 */
package com.belratro.wado.views.photo.album;

import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.views.MvpView;

import java.util.HashMap;
import java.util.List;

public interface SystemAlbumView extends MvpView {
    void showAlbumContents(List<SystemAlbumFolderBean> folderList,List<SystemAlbumImageBean> imageList,HashMap<Integer,String> imageMap);
}
