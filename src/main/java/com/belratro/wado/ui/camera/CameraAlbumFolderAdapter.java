package com.belratro.wado.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** The album folders in the camera's folder popup: cover, name and image count. */
public class CameraAlbumFolderAdapter extends RecyclerView.Adapter<CameraAlbumFolderAdapter.ViewHolder> {
    private final Activity activity;
    private final List<SystemAlbumFolderBean> folders;
    OnItemClickListener<Object> listener;

    public CameraAlbumFolderAdapter(Context context, List<SystemAlbumFolderBean> folders) {
        this.activity = (Activity) context;
        this.folders = folders;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    /** The popup closed: let go of the covers on screen. */
    public void hideList(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ((ViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i))).image.setController(null);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_system_album_photo_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SystemAlbumFolderBean folder = folders.get(position);
        holder.name.setText(folder.name);
        holder.num.setText(activity.getString(R.string.system_album_folder_selected, folder.imageList.size()));
        if (folder.cover != null) {
            ThumbnailLoader.create(holder.image, folder.cover.path)
                    .setRequestSize(DensityUtils.dpToPx(72.0F), DensityUtils.dpToPx(72.0F))
                    .setActivity(activity)
                    .loadScaledFile();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView image;
        TextView name;
        TextView num;

        ViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.folder_cover);
            name = (TextView) itemView.findViewById(R.id.folder_name);
            num = (TextView) itemView.findViewById(R.id.folder_size);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, folders.get(position));
            }
        }
    }
}
