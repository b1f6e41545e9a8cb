package com.belratro.wado.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.ui.widget.OnItemClickListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

/** The album grid under the camera: images placed in the overlay are marked, with their slot number when several are placed. */
public class CameraAlbumAdapter extends RecyclerView.Adapter<CameraAlbumAdapter.ViewHolder> {
    private final Activity activity;
    private final List<SystemAlbumImageBean> images;
    /** Overlay slot to the path of the image placed there. */
    private final Map<Integer, String> selectedImages;
    private boolean singleChoice;
    OnItemClickListener<Object> listener;

    public CameraAlbumAdapter(Context context, List<SystemAlbumImageBean> images, Map<Integer, String> selectedImages) {
        this.activity = (Activity) context;
        this.images = images;
        this.selectedImages = selectedImages;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    /** Lets go of the thumbnails on screen. */
    public void releaseImages(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ((ViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i))).image.setController(null);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getWidth() / ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        FrameLayout item = new FrameLayout(activity);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new ViewHolder(item, size);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = images.get(position).path;
        ThumbnailLoader.create(holder.image, path).setRequestSize(holder.size, holder.size).setActivity(activity).loadScaledFile();
        Integer slot = null;
        for (Map.Entry<Integer, String> entry : selectedImages.entrySet()) {
            if (path.equals(entry.getValue())) {
                slot = entry.getKey();
            }
        }
        holder.selected.setVisibility(slot != null ? View.VISIBLE : View.GONE);
        holder.number.setVisibility(slot != null && !singleChoice ? View.VISIBLE : View.GONE);
        holder.number.setText(slot != null ? String.valueOf(slot + 1) : "");
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView image;
        View selected;
        TextView number;
        final int size;

        ViewHolder(FrameLayout itemView, int size) {
            super(itemView);
            this.size = size;
            image = new SimpleDraweeView(activity);
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            selected = new View(activity);
            selected.setBackgroundColor(0x66000000);
            number = new TextView(activity);
            number.setBackgroundColor(activity.getResources().getColor(R.color.main_blue));
            number.setTextColor(0xFFFFFFFF);
            number.setGravity(Gravity.CENTER);
            int badge = size / 4;
            itemView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemView.addView(selected, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemView.addView(number, new FrameLayout.LayoutParams(badge, badge, Gravity.TOP | Gravity.RIGHT));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, images.get(position));
            }
        }
    }
}
