/*
 * Orders album folders by the size of their image lists, largest first.
 */
package com.belratro.wado.camera.presenter;

import com.belratro.wado.model.models.SystemAlbumFolderBean;

import java.util.Comparator;

class FolderSizeComparator implements Comparator {
    final AlbumFolderLoader albumLoader;

    FolderSizeComparator(AlbumFolderLoader loader) {
        this.albumLoader = loader;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        SystemAlbumFolderBean x = (SystemAlbumFolderBean) lhs;
        SystemAlbumFolderBean y = (SystemAlbumFolderBean) rhs;
        // Null entries and equal counts compare as 0, so the stable Collections.sort leaves them
        // in their current order.
        if (x == null || y == null)
            return 0;
        int ret = 0;
        // Returns 1 when lhs holds fewer images, which places it after rhs.
        if (x.imageList.size() < y.imageList.size()) {
            ret = 1;
        }
        if (x.imageList.size() > y.imageList.size()) {
            ret = -1;
        }
        return ret;
    }
}
