/*
 * Holds the three views of one folder list row, plus the adapter that created the holder.
 */
package com.belratro.wado.ui.photo.album;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;

public class SystemAlbumFolderAdapter$ViewHolder {

    final SystemAlbumFolderAdapter adapter;

    public SystemAlbumFolderAdapter$ViewHolder(SystemAlbumFolderAdapter adapter, View itemView) {
        this.adapter = adapter;
        // Binding in the constructor fills the annotated fields as soon as the holder exists,
        // before getView reads them.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.folder_cover)
    SimpleDraweeView folderCover;
    @BindView(R.id.folder_name)
    TextView folderName;
    @BindView(R.id.folder_size)
    TextView folderSize;
}
