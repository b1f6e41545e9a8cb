/*
 * Feeds a RecyclerView with filter thumbnail rows built from a list of beans. Each row shows a
 * square image, the filter name and an underline. The name is marked selected and the underline
 * shown only for beans whose isSelect is true. The parent's height, recorded when a holder is
 * created, caps the image size at bind time. Tapping the image reports the bound position to the
 * FilterSelectListener.
 */
package com.belratro.wado.ui.photo.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.FilterThumbnailBean;

import java.util.List;

public class FilterThumbnailAdapter extends RecyclerView.Adapter {

	private List<FilterThumbnailBean> items;
	FilterSelectListener listener;
	private int parentHeight;

	public FilterThumbnailAdapter(List<FilterThumbnailBean> items, FilterSelectListener listener) {
		this.items = items;
		this.listener = listener;
	}
	
	private void applyThumbnailLayout(final ViewHolder holder, final int position) {
		// Five thumbnails share the screen width less 50dp. For example, a 1080 px screen where
		// dipToPx(50) is 150 gives (1080 - 150) / 5 = 186 px.
		int width = (WadoApplication.screenWidth - DensityUtils.dipToPx(50.0F)) / 5;
		// This is the parent's height with 40dp taken off; parentHeight comes from the last
		// createThumbnailViewHolder call.
		int maxHeight = parentHeight - DensityUtils.dipToPx(40.0F);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.filterImage.getLayoutParams();
		
		// The side is the smaller of the two limits, so the image stays square and fits both.
		if (maxHeight > width) {
			params.height = width;
			params.width = width;
		} else {
			params.height = maxHeight;
			params.width = maxHeight;
		}

		// The tag holds the resource id as a string. A recycled holder already showing this
		// thumbnail therefore skips setLayoutParams and the image reload.
		if (holder.filterImage.getTag() == null
				|| !holder.filterImage.getTag().equals(String.valueOf(getItem(position).getThumbnailResourceId()))) {
			holder.filterImage.setLayoutParams(params);
			holder.filterImage.setImageResource(getItem(position).getThumbnailResourceId());
			holder.filterImage.setTag(String.valueOf(getItem(position).getThumbnailResourceId()));
		}
		holder.filterName.setText(getItem(position).getFilterName());
		if (items.get(position).isSelect()) {
			holder.filterName.setSelected(true);
			holder.line.setVisibility(View.VISIBLE);
		} else {
			holder.filterName.setSelected(false);
			holder.line.setVisibility(View.INVISIBLE);
		}
		// Match the underline width to the laid-out name text
		holder.filterName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener is removed at once, so it runs only on the first layout pass after
				// this bind.
				holder.filterName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
				lineParams.width = holder.filterName.getWidth();
				holder.line.setLayoutParams(lineParams);
			}
		});
		
		holder.filterImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is captured at bind time, so the reported index is the one this holder
				// was last bound to.
				listener.onFilterSelected(position);
			}
		});
	}

	public FilterThumbnailBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public ViewHolder createThumbnailViewHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_thumbnail_item, parent, false);
		// Stored for applyThumbnailLayout. Each new holder overwrites it with its parent's current
		// height.
		parentHeight = parent.getHeight();
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	public void bindThumbnailHolder(final ViewHolder holder, final int position) {
		applyThumbnailLayout(holder, position);
		// Lets code that holds only the row view get back its holder.
		holder.itemView.setTag(holder);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindThumbnailHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createThumbnailViewHolder(viewGroup, i);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.filter_image)
		ImageView filterImage;
		@BindView(R.id.filter_name)
		TextView filterName;
		@BindView(R.id.line)
		View line;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}

}
