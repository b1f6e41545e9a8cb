/*
 * Holds the views of one item_mytopic_list row. ButterKnife binds them from the row's root view.
 * The adapter stores the holder as that view's tag, so recycled rows and the adapter's in-place
 * refresh methods can reach the views without looking them up again.
 */
package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.TextViewFixTouchConsume;

public class MyTopicListAdapter$ViewHolder {
	@BindView(R.id.my_topic_list_topic_layout) RelativeLayout mTopicLayout;
	@BindView(R.id.my_topic_list_topic_content) TextViewFixTouchConsume mTopicContent;
	@BindView(R.id.my_topic_list_topic_text) TextView mTopicText;
	/**
	 * The topic image, bound under the id named here. getView hides it when there is no image URL,
	 * and clearTopicImages resets it.
	 */
	@BindView(R.id.changePasswordNew) SimpleDraweeView mTopicImage;
	@BindView(R.id.my_topic_list_topic_time_date) TextView mTopicTimeDate;
	@BindView(R.id.my_topic_list_topic_time_hour) TextView mTopicTimeHour;
	@BindView(R.id.my_topic_list_topic_reply_num) TextView mTopicReplyNum;
	@BindView(R.id.my_topic_list_topic_approve_num) TextView mTopicApproveNum;
	@BindView(R.id.my_topic_list_bottom_layout) RelativeLayout mBottomLayout;
	@BindView(R.id.my_topic_list_approve_icon) ImageView mApproveIcon;
	final MyTopicListAdapter adapter;

	public MyTopicListAdapter$ViewHolder(MyTopicListAdapter adapter, View view) {
		this.adapter = adapter;
		// Fills every @BindView field by id from the given row view, so the view must be the
		// inflated item_mytopic_list root.
		ButterKnife.bind(this, view);
	}
}
