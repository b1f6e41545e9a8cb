package com.belratro.wado.ui.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.TextViewFixTouchConsume;

public class MyTopicListAdapter$ViewHolder {
	@BindView(2131559193) RelativeLayout mTopicLayout;
	@BindView(2131559211) TextViewFixTouchConsume mTopicContent;
	@BindView(2131559212) TextView mTopicText;
	@BindView(2131559159) SimpleDraweeView mTopicImage;
	@BindView(2131559214) TextView mTopicTimeDate;
	@BindView(2131559215) TextView mTopicTimeHour;
	@BindView(2131559218) TextView mTopicReplyNum;
	@BindView(2131559217) TextView mTopicApproveNum;
	@BindView(2131559213) RelativeLayout mBottomLayout;
	@BindView(2131559216) ImageView mApproveIcon;
	final MyTopicListAdapter adapter;

	public MyTopicListAdapter$ViewHolder(MyTopicListAdapter adapter, View view) {
		this.adapter = adapter;
		ButterKnife.bind(this, view);
	}
}
