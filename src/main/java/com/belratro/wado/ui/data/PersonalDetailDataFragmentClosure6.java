package com.belratro.wado.ui.data;

import android.view.View;

class PersonalDetailDataFragmentClosure6
  implements View.OnClickListener
{
  final PersonalDetailDataFragment fragment;

  PersonalDetailDataFragmentClosure6(PersonalDetailDataFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.datePopup.dismiss();
  }
}
