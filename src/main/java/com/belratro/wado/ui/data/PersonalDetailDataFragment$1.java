package com.belratro.wado.ui.data;

import com.belratro.wado.ui.TopBarClickListener;

class PersonalDetailDataFragment$1 implements TopBarClickListener {
	final PersonalDetailDataFragment fragment;

	PersonalDetailDataFragment$1(PersonalDetailDataFragment host) {
		super();
		fragment = host;
	}

	@Override
	public void onLeftClick() {
		fragment.getFragmentManager().popBackStack();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onTitleClick() {
	}
}
