package com.belratro.wado.ui.data;

import android.view.ViewTreeObserver;

import com.belratro.wado.R;
import com.belratro.wado.common.view.TagStyle2;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.common.view.DensityUtils;

class PersonalDetailDataFragment$2 implements ViewTreeObserver.OnGlobalLayoutListener {
	final PersonalDetailDataFragment fragment;
	PersonalDetailDataFragment$2(PersonalDetailDataFragment host) {
		super();
		fragment = host;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		fragment.mTagTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		TagStyle2 style2 = new TagStyle2();
		style2.textSize = 14.6f;
		style2.borderWidth = 1f;
		style2.horizontalPadding = DensityUtils.dpToPx(5f);
		style2.horizontalSpacing = DensityUtils.dpToPx(5f);
		style2.verticalSpacing = DensityUtils.dpToPx(2f);
		style2.tagHeight = 22;
		style2.textColor = fragment.getResources().getColor(R.color.white);
		ViewHelper.fillTags(fragment.mSpecialtyLayout, fragment.userBean.getTags(), style2, fragment.mTagTitle.getWidth() + DensityUtils.dpToPx(53));
	}
}
