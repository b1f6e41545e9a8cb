package com.belratro.wado.ui.data;

import com.belratro.wado.ui.widget.NumberPicker;
import com.belratro.wado.ui.widget.OnPickerValueChangeListener;

class PersonalDetailDataFragment$3 implements OnPickerValueChangeListener {
	final PersonalDetailDataFragment fragment;

	PersonalDetailDataFragment$3(PersonalDetailDataFragment host) {
		super();
		fragment = host;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		PersonalDetailDataFragment.access$4800(fragment, fragment.datePopupBuilder.firstPicker, fragment.datePopupBuilder.secondPicker, fragment.datePopupBuilder.thirdPicker);
	}

}
