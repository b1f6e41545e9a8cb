/*
 * Carries a scan of the device photo album over the event bus: folders, images and an
 * Integer-keyed map of labels, all set together by setAlbumData. markLoaded sets the loaded flag
 * separately, so data can be attached with or without it.
 */
package com.belratro.wado.common.Bus.data.photo.album;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;

import java.util.HashMap;
import java.util.List;

public class AlbumEvent extends BusEvent {
    public List<SystemAlbumFolderBean> folders;
    public List<SystemAlbumImageBean> images;
    public HashMap<Integer,String> labels;
    public boolean loaded;
    public AlbumEvent setAlbumData(List<SystemAlbumFolderBean> folders, List<SystemAlbumImageBean> images, HashMap<Integer,String> labels) {
        this.folders = folders;
        this.images = images;
        this.labels = labels;
        return this;
    }

    public AlbumEvent markLoaded() {
        loaded = true;
        return this;
    }
}
