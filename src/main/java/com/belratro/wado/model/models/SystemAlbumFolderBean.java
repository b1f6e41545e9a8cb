/*
 * An album folder with a path, name, cover image and image list in public fields; two folders
 * count as equal when their paths match ignoring case.
 */
package com.belratro.wado.model.models;

import java.util.List;

/**
 * describe: 相册文件夹model
 */

public class SystemAlbumFolderBean {

    public String path;
    public String name;
    // 封面
    public SystemAlbumImageBean cover;
    // 图片列表
    public List<SystemAlbumImageBean> imageList;

    @Override
    public boolean equals(Object obj) {
        try {
            SystemAlbumFolderBean other = (SystemAlbumFolderBean) obj;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            // Reached when obj is not a SystemAlbumFolderBean; the comparison then falls back to
            // identity.
            e.printStackTrace();
            return super.equals(obj);
        }
    }
}
