/*
 * Carries the device album scan result: folder and image lists, a map from an integer id to an
 * image name, and a loaded flag that markLoaded raises.
 */
package com.belratro.wado.common.Bus.data.photo.album;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;

import java.util.HashMap;
import java.util.List;

public class SystemAlbum extends BaseData {
    public List<SystemAlbumFolderBean> folders;
    public List<SystemAlbumImageBean> images;
    public HashMap<Integer, String> imageNamesById;
    public boolean loaded;

    public SystemAlbum markLoaded() {
        this.loaded = true;
        return this;
    }

    /**
     * Stores the three references exactly as given, with no copy, so later changes by the caller
     * show through here. Returns this for chaining.
     */
    public SystemAlbum setData(List<SystemAlbumFolderBean> folders, List<SystemAlbumImageBean> images, HashMap<Integer, String> imageNamesById) {
        this.folders = folders;
        this.images = images;
        this.imageNamesById = imageNamesById;
        return this;
    }
}
