/*
 * Feeds a list of album folders to a ListView, one row per folder showing its name, an image count
 * and a cover thumbnail. getView inflates a row and its holder once and stores the holder as the
 * row's tag. When the list hands the view back for reuse, both are reused. The folder list is held
 * by reference, so whoever changes it must call notifyDataSetChanged.
 */
package com.belratro.wado.ui.photo.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import java.util.List;

public class SystemAlbumFolderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SystemAlbumFolderBean> folders;

    public SystemAlbumFolderAdapter(List<SystemAlbumFolderBean> folders, LayoutInflater inflater) {
        this.inflater = inflater;
        this.folders = folders;
    }

    public SystemAlbumFolderBean getFolder(int position) {
        return folders.get(position);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are plain positions, so an ID follows the position rather than the folder if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemAlbumFolderAdapter$ViewHolder holder;
        // A recycled convertView already carries its holder as its tag, so only a null one needs
        // inflating and binding.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_system_album_photo_folder, parent, false);
            holder = new SystemAlbumFolderAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SystemAlbumFolderAdapter$ViewHolder) convertView.getTag();
        }
        try {
            holder.folderName.setText(folders.get(position).name);
            // The string resource is a format pattern filled with the folder's image count; for
            // example, a folder holding 12 images formats with 12.
            holder.folderSize.setText(String.format(inflater.getContext().getString(R.string.system_album_folder_selected),
                    folders.get(position).imageList.size()));
            // The cover is requested at 72 dp square, converted to pixels for the current screen
            // density by DensityUtils.
            ThumbnailLoader.create(holder.folderCover, folders.get(position).cover.path)
                    .setRequestSize(DensityUtils.dpToPx(72.0F), DensityUtils.dpToPx(72.0F))
                    .setActivity(BaseActivity$MainActivity.getInstance())
                    .loadScaledFile();
        } catch (Exception e) {

        }
        return convertView;
    }
}
