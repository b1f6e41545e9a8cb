/*
 * Orders album folders by image count, largest first. Null folders and equal counts compare as 0,
 * so Collections.sort, being stable, keeps their existing order.
 */
package com.belratro.wado.model.photo.album;

import com.belratro.wado.model.models.SystemAlbumFolderBean;

import java.util.Comparator;

class AlbumFolderComparator implements Comparator {

    final SystemAlbumLoader loader;

    AlbumFolderComparator(SystemAlbumLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(Object o1, Object o2) {
        SystemAlbumFolderBean folder1 = (SystemAlbumFolderBean) o1;
        SystemAlbumFolderBean folder2 = (SystemAlbumFolderBean) o2;
        // For example, folders of 5 and 3 images give -1, putting the 5-image folder first.
        int result = 0;
        if (folder1 != null && folder2 != null) {
            if (folder1.imageList.size() < folder2.imageList.size()) {
                result = 1;
            }

            if (folder1.imageList.size() > folder2.imageList.size()) {
                result = -1;
            }
        }
        return result;
    }
}
