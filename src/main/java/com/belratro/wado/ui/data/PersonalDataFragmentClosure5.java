package com.belratro.wado.ui.data;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

// Forwards the finished ripple to the fragment's click handling.
class PersonalDataFragmentClosure5
  implements OnRippleCompleteListener
{
  final PersonalDataFragment fragment;

  PersonalDataFragmentClosure5(PersonalDataFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onComplete(RippleView view)
  {
    this.fragment.onClick(view);
  }
}
