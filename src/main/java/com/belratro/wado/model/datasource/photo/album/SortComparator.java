/*
 * Comparator that AlbumLoaderCallbacks uses to order SystemAlbumFolderBean entries; it reads only
 * each folder's imageList size.
 */
package com.belratro.wado.model.datasource.photo.album;

import com.belratro.wado.model.models.SystemAlbumFolderBean;

import java.util.Comparator;

class SortComparator implements Comparator {

    final SystemAlbumDataSourceImpl dataSource;

    SortComparator(final SystemAlbumDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    // Orders folders by image count, largest first
    @Override
    public int compare(Object lhs, Object rhs) {
        SystemAlbumFolderBean left = (SystemAlbumFolderBean) lhs;
        SystemAlbumFolderBean right = (SystemAlbumFolderBean) rhs;
        // Equal sizes or a null argument give 0. For sizes 3 and 5 the result is 1, which puts the
        // folder with 5 first.
        int diff = 0;
        if (left != null && right != null) {
            if (left.imageList.size() < right.imageList.size()) {
                diff = 1;
            }
            if (left.imageList.size() > right.imageList.size()) {
                diff = -1;
            }
        }
        return diff;
    }
}
