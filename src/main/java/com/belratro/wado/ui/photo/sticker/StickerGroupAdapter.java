/*
 * Shows sticker group covers in cells two elevenths of the screen wide and as tall as the parent
 * was at the first holder creation. It tracks one selected position: that cell gets the selected
 * background color and the others the unselected one. A click passes the row view to the listener,
 * then rebinds all rows so colors reflect the current selectedPosition.
 */
package com.belratro.wado.ui.photo.sticker;

import com.belratro.wado.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.ui.widget.OnItemClickListener;

import java.util.List;

public class StickerGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private List<StickerGroupBean> groups;
	private LayoutInflater inflater;
	private int itemWidth;
	private int groupHeight;
	private OnItemClickListener itemClickListener;
	/**
	 * -1 means nothing is selected yet; the first bind of a qualifying row then picks one.
	 */
	private int selectedPosition = -1;

	public StickerGroupAdapter(Context context, List<StickerGroupBean> groups) {
		this.groups = groups;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemWidth = WadoApplication.screenWidth == 0 ? DensityUtils.getScreenWidth(context) : WadoApplication.screenWidth;
		// Multiplying before dividing keeps precision in integer math. For example, 1100 px gives
		// 1100 * 2 / 11 = 200 px.
		itemWidth = itemWidth * 2 / 11;
	}

	public ViewHolder createGroupViewHolder(ViewGroup parent, int position) {
		// A parent still at height 0 leaves the height unset, so the next holder creation tries
		// again. Once set, it never changes.
		if (groupHeight <= 0) {
			groupHeight = parent.getHeight();
		}
		View row = inflater.inflate(R.layout.sticker_group_item, null);
		ViewHolder holder = new ViewHolder(row);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		params.width = itemWidth;
		params.height = groupHeight;
		holder.image.setLayoutParams(params);
		holder.itemView.setOnClickListener(this);
		return holder;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public void bindGroup(final ViewHolder holder, final int position) {
		// The cover is requested as a square whose side is the row height.
		ThumbnailLoader loader = ThumbnailLoader.create(holder.image, groups.get(position).getCover()).setRequestSize(groupHeight, groupHeight)
				.setAutoRotate(true);
		if (Build.VERSION.SDK_INT <= 17) {
			loader.setCompressFormat(Bitmap.CompressFormat.PNG);
		}
		loader.start();
		
		// With no selection yet, the second group (or the only one) becomes selected
		if (selectedPosition == -1) {
			if (getItemCount() > 1 && position == 1) {
				selectedPosition = 1;
				holder.image.setBackgroundResource(R.color.sticker_group_selected);
			} else if (getItemCount() == 1 && position == 0) {
				selectedPosition = 0;
				holder.image.setBackgroundResource(R.color.sticker_group_selected);
			}
		} else {
			if (selectedPosition == position) {
				holder.image.setBackgroundResource(R.color.sticker_group_selected);
			}else {
				holder.image.setBackgroundResource(R.color.sticker_group_unselected);
			}
		}
		
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getItemCount() {

		return groups != null ? groups.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindGroup((ViewHolder) holder, position);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(v, null);
			// The rebind happens only when a listener is set; with none, a click changes nothing.
			notifyDataSetChanged();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createGroupViewHolder(viewGroup, viewType);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.sticker_group_image)
		SimpleDraweeView image;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

}
