/*
 * Fills a grid of sticker thumbnails from a list of beans. Cells are squares a fifth of the screen
 * wide, sized once when a holder is created. Each bind starts a ThumbnailLoader for the bean's
 * url. The count is padded to whole rows of five, and cells past the list load an empty url. Every
 * cell click goes to one OnItemClickListener with a null second argument.
 */
package com.belratro.wado.ui.photo.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.OnItemClickListener;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private List<StickerBean> stickers;
	private LayoutInflater inflater;
	private int thumbnailSize;
	private OnItemClickListener itemClickListener;

	public StickerAdapter(Context context, List<StickerBean> stickers) {
		this.stickers = stickers;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Falls back to DensityUtils when the application's stored screen width is still 0.
		thumbnailSize = WadoApplication.screenWidth == 0 ? DensityUtils.getScreenWidth(context) : WadoApplication.screenWidth;
		// For example, a 1080 px width gives 216 px cells.
		thumbnailSize = thumbnailSize / 5;
	}

	public ViewHolder createStickerViewHolder(ViewGroup parent, int position) {
		View row = inflater.inflate(R.layout.sticker_item, null);
		ViewHolder holder = new ViewHolder(row);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.stickerBg.getLayoutParams();
		params.width = params.height = thumbnailSize;
		params2.width = params2.height = thumbnailSize;
		// A sixth of the cell is used as padding, so a 216 px cell gets 36 px on each side.
		int padding = thumbnailSize / 6;
		holder.image.setPadding(padding, padding, padding, padding);
		// The adapter handles every click itself, so the listener receives the row view rather
		// than a position.
		holder.itemView.setOnClickListener(this);
		return holder;
	}

	public void bindSticker(final ViewHolder holder, final int position) {
		String url = "";

		try {
			// Padding cells have no bean, so they keep the empty url.
			if (position < stickers.size()) {
				url = stickers.get(position).getUrl();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The decode request is capped at 100 px whatever the cell size; a 216 px cell requests
		// 100x100.
		int maxSize = thumbnailSize > 100 ? 100 : thumbnailSize;
		ThumbnailLoader loader = ThumbnailLoader.create(holder.image, url).setRequestSize(maxSize, maxSize).setAutoRotate(true);
		if (Build.VERSION.SDK_INT <= 17) {
			loader.setCompressFormat(Bitmap.CompressFormat.PNG);
		}
		loader.start();
	}

	public void clearRecycledImages(CustomRecyclerView parent) {
		if (parent != null) {
			for (int i = 0; i < parent.getChildCount(); i++) {
				View v = parent.getChildAt(i);
				if (v != null) {
					// Children whose tag is null are passed over.
					ViewHolder tag = (ViewHolder) v.getTag();
					if (tag != null && tag.image != null) {
						// Each visible image is pointed at an empty uri and its tag is cleared.
						tag.image.setImageURI(Uri.parse(""));
						tag.image.setTag(null);
					}
				}
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	// Pads the count up to a multiple of 5, with at least 15 cells
	@Override
	public int getItemCount() {
		int count = 15;

		if (stickers != null) {
			count = stickers.size();
			// For example, 17 stickers leave mod 2 and pad to 20. 7 stickers pad to 10, which the
			// minimum then lifts to 15. A null list gives 15.
			int mod = count % 5;
			if (mod > 0) {
				count = count + (5 - mod);
			}
		}
		return count >= 15 ? count : 15;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id follows the slot rather than the sticker in it.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindSticker((ViewHolder) holder, position);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(v, null);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createStickerViewHolder(viewGroup, viewType);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.image)
		SimpleDraweeView image;
		@BindView(R.id.sticker_bg)
		ImageView stickerBg;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

}
