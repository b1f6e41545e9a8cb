package com.belratro.wado.ui.manager;

import com.belratro.wado.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.TextViewFixTouchConsume;

public class MyTopicListAdapter$ViewHolder$$ViewBinder<T extends MyTopicListAdapter$ViewHolder> implements butterknife.internal.ViewBinder<T> {
	public Unbinder bind(Finder finder, final T target, Object source) {
		target.mTopicLayout = (RelativeLayout)finder.findRequiredView(source, R.id.my_topic_list_topic_layout, "field 'mTopicLayout'");
		target.mTopicContent = (TextViewFixTouchConsume)finder.findRequiredView(source, R.id.my_topic_list_topic_content, "field 'mTopicContent'");
		target.mTopicText = (TextView)finder.findRequiredView(source, R.id.my_topic_list_topic_text, "field 'mTopicText'");
		target.mTopicImage = (SimpleDraweeView)finder.findRequiredView(source, R.id.changePasswordNew, "field 'mTopicImage'");
		target.mTopicTimeDate = (TextView)finder.findRequiredView(source, R.id.my_topic_list_topic_time_date, "field 'mTopicTimeDate'");
		target.mTopicTimeHour = (TextView)finder.findRequiredView(source, R.id.my_topic_list_topic_time_hour, "field 'mTopicTimeHour'");
		target.mTopicReplyNum = (TextView)finder.findRequiredView(source, R.id.my_topic_list_topic_reply_num, "field 'mTopicReplyNum'");
		target.mTopicApproveNum = (TextView)finder.findRequiredView(source, R.id.my_topic_list_topic_approve_num, "field 'mTopicApproveNum'");
		target.mBottomLayout = (RelativeLayout)finder.findRequiredView(source, R.id.my_topic_list_bottom_layout, "field 'mBottomLayout'");
		target.mApproveIcon = (ImageView)finder.findRequiredView(source, R.id.my_topic_list_approve_icon, "field 'mApproveIcon'");
		return Unbinder.EMPTY;
	}

	public static void reset(MyTopicListAdapter$ViewHolder target) {
		target.mTopicLayout = null;
		target.mTopicContent = null;
		target.mTopicText = null;
		target.mTopicImage = null;
		target.mTopicTimeDate = null;
		target.mTopicTimeHour = null;
		target.mTopicReplyNum = null;
		target.mTopicApproveNum = null;
		target.mBottomLayout = null;
		target.mApproveIcon = null;
	}
}
