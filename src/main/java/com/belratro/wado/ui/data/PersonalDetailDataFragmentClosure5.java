package com.belratro.wado.ui.data;

import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;

class PersonalDetailDataFragmentClosure5
  implements View.OnClickListener
{
  final PersonalDetailDataFragment fragment;

  PersonalDetailDataFragmentClosure5(PersonalDetailDataFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.datePopup.dismiss();
    // Builds "yyyy-MM-dd" from the selected year, month and day entries
    String birthday = this.fragment.yearNames[this.fragment.datePopupBuilder.firstPicker.getValue()].split("年")[0] + "-"
        + (this.fragment.datePopupBuilder.secondPicker.getValue() + 1 < 10
            ? "0" + (this.fragment.datePopupBuilder.secondPicker.getValue() + 1)
            : String.valueOf(this.fragment.datePopupBuilder.secondPicker.getValue() + 1))
        + "-"
        + (Integer.parseInt(this.fragment.dayNames[this.fragment.datePopupBuilder.thirdPicker.getValue()].split("日")[0]) < 10
            ? "0" + this.fragment.dayNames[this.fragment.datePopupBuilder.thirdPicker.getValue()].split("日")[0]
            : this.fragment.dayNames[this.fragment.datePopupBuilder.thirdPicker.getValue()].split("日")[0]);
    this.fragment.mBirthdayTextView.setText(birthday.replace("-", "."));
    int index = ConstellationUtils.getConstellationIndex(birthday);
    this.fragment.mConstellationTextView.setText(ConstellationUtils.constellationNames[index]);
    if ((PersonalDetailDataFragment.access$5600(this.fragment, this.fragment.userBean.getBirthday())) && (!this.fragment.mBirthdayTextView.getText().toString().equals(""))
        || (!PersonalDetailDataFragment.access$5600(this.fragment, this.fragment.userBean.getBirthday())) && (!this.fragment.userBean.getBirthday().equals(this.fragment.mBirthdayTextView.getText().toString().replace(".", "-") + " 00:00:00.0"))) {
      this.fragment.birthdayChanged = true;
    }
    this.fragment.initOverlayParams();
  }
}
