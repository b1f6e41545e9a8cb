package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.TextViewFixTouchConsume;

public class MyTopicListAdapter$ViewHolder {
	@InjectView(2131559193) RelativeLayout mTopicLayout;
	@InjectView(2131559211) TextViewFixTouchConsume mTopicContent;
	@InjectView(2131559212) TextView mTopicText;
	@InjectView(2131559159) SimpleDraweeView mTopicImage;
	@InjectView(2131559214) TextView mTopicTimeDate;
	@InjectView(2131559215) TextView mTopicTimeHour;
	@InjectView(2131559218) TextView mTopicReplyNum;
	@InjectView(2131559217) TextView mTopicApproveNum;
	@InjectView(2131559213) RelativeLayout mBottomLayout;
	@InjectView(2131559216) ImageView mApproveIcon;
	final MyTopicListAdapter adapter;

	public MyTopicListAdapter$ViewHolder(MyTopicListAdapter adapter, View view) {
		this.adapter = adapter;
		ButterKnife.inject(this, view);
	}
}
