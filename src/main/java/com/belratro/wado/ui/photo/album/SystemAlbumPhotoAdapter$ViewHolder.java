/*
 * Holds one photo grid cell's image view and ripple wrapper, filled from the inflated cell by
 * ButterKnife.bind in the constructor, plus the adapter that built the holder.
 */
package com.belratro.wado.ui.photo.album;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class SystemAlbumPhotoAdapter$ViewHolder {

    final SystemAlbumPhotoAdapter adapter;

    public SystemAlbumPhotoAdapter$ViewHolder(SystemAlbumPhotoAdapter adapter, View itemView) {
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.album_image)
    SimpleDraweeView albumImage;
    @BindView(R.id.album_image_ripple)
    RippleView albumImageRipple;
}
