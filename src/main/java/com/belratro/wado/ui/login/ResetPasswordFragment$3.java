package com.belratro.wado.ui.login;

import com.belratro.wado.R;
import android.os.CountDownTimer;

class ResetPasswordFragment$3
  extends CountDownTimer
{
  final ResetPasswordFragment fragment;

  ResetPasswordFragment$3(ResetPasswordFragment fragment, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }
  
  @Override
  public void onFinish()
  {
    if (this.fragment.mGetCode != null)
    {
      this.fragment.mGetCode.setText(this.fragment.getString(R.string.get_check_code));
      this.fragment.mGetCode.setEnabled(true);
      this.fragment.mGetCode.setBackgroundResource(R.drawable.button_selector);
    }
  }
  
  @Override
  public void onTick(long millisUntilFinished)
  {
    String time = String.valueOf(millisUntilFinished / 1000L);
    if (this.fragment.mGetCode != null)
    {
      this.fragment.mGetCode.setEnabled(false);
      this.fragment.mGetCode.setText(time);
      this.fragment.mGetCode.setBackgroundResource(R.drawable.button_disabled);
    }
  }
}
