/*
 * Feeds album images to a GridView as thumbnail cells and reports taps to an ItemActionListener
 * with the cell's position. getView reuses recycled cells through the holder stored as each view's
 * tag, loads a 72 dp thumbnail of the image path, and attaches the ripple listener.
 * clearGridImages walks the grid's current child views and resets their images. The image list is
 * held by reference, so whoever changes it must notify the adapter.
 */
package com.belratro.wado.ui.photo.album;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.ui.BaseActivity;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.login.LoginActivity;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.List;

public class SystemAlbumPhotoAdapter extends BaseAdapter {
    private List<SystemAlbumImageBean> imageList;
    private LayoutInflater inflater;
    ItemActionListener itemClickListener;

    public SystemAlbumPhotoAdapter(List<SystemAlbumImageBean> imageList, LayoutInflater from, ItemActionListener itemClickListener) {
        this.imageList = imageList;
        this.inflater = from;
        this.itemClickListener = itemClickListener;
    }

    public SystemAlbumImageBean getImage(int position) {
        return imageList.get(position);
    }

    /**
     * Visits only the child views currently attached to the grid, since off-screen positions have
     * no views; a null grid does nothing.
     */
    public void clearGridImages(GridView gridView) {
        if (gridView != null) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View view = gridView.getChildAt(i);
                if (view != null) {
                    SystemAlbumPhotoAdapter$ViewHolder holder = (SystemAlbumPhotoAdapter$ViewHolder) view.getTag();
                    if (holder != null && holder.albumImage != null) {
                        // Resets the cell's image URI and clears the image view's tag; children
                        // without a holder or image view are skipped.
                        holder.albumImage.setImageURI(Uri.parse(""));
                        holder.albumImage.setTag(null);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemAlbumPhotoAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_system_album_photo, parent, false);
            holder = new SystemAlbumPhotoAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SystemAlbumPhotoAdapter$ViewHolder) convertView.getTag();
        }
        // Thumbnail loads are tied to the main activity instance when one exists, and otherwise to
        // the login activity instance.
        BaseActivity activity = BaseActivity$MainActivity.getInstance();
        if (activity == null) {
            activity = LoginActivity.getInstance();
        }
        ThumbnailLoader.create(holder.albumImage, imageList.get(position).path)
                .setRequestSize(DensityUtils.dpToPx(72.0F), DensityUtils.dpToPx(72.0F))
                .setActivity(activity)
                .loadScaledFile();
        // A new listener is set on every bind and captures this call's position, so a recycled
        // cell reports the row it now shows. The listener passes the ripple view and an empty
        // string as the object.
        holder.albumImageRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                itemClickListener.onItemAction(rippleView, position, "");
            }
        });
        return convertView;
    }
}
