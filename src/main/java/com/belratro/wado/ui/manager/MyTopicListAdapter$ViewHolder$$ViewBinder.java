package com.belratro.wado.ui.manager;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.TextViewFixTouchConsume;

public class MyTopicListAdapter$ViewHolder$$ViewBinder<T extends MyTopicListAdapter$ViewHolder> implements butterknife.internal.ViewBinder<T> {
	public Unbinder bind(Finder finder, final T target, Object source) {
		target.mTopicLayout = (RelativeLayout)finder.findRequiredView(source, 2131559193, "field 'mTopicLayout'");
		target.mTopicContent = (TextViewFixTouchConsume)finder.findRequiredView(source, 2131559211, "field 'mTopicContent'");
		target.mTopicText = (TextView)finder.findRequiredView(source, 2131559212, "field 'mTopicText'");
		target.mTopicImage = (SimpleDraweeView)finder.findRequiredView(source, 2131559159, "field 'mTopicImage'");
		target.mTopicTimeDate = (TextView)finder.findRequiredView(source, 2131559214, "field 'mTopicTimeDate'");
		target.mTopicTimeHour = (TextView)finder.findRequiredView(source, 2131559215, "field 'mTopicTimeHour'");
		target.mTopicReplyNum = (TextView)finder.findRequiredView(source, 2131559218, "field 'mTopicReplyNum'");
		target.mTopicApproveNum = (TextView)finder.findRequiredView(source, 2131559217, "field 'mTopicApproveNum'");
		target.mBottomLayout = (RelativeLayout)finder.findRequiredView(source, 2131559213, "field 'mBottomLayout'");
		target.mApproveIcon = (ImageView)finder.findRequiredView(source, 2131559216, "field 'mApproveIcon'");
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
