package com.belratro.wado.ui.login;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class ResetPasswordFragment$2
  implements OnRippleCompleteListener
{
  final ResetPasswordFragment fragment;

  ResetPasswordFragment$2(ResetPasswordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onComplete(RippleView rippleView)
  {
    if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId()))
    {
      String phoneNum = this.fragment.mInputPhone.getText().toString();
      String code = this.fragment.mInputCode.getText().toString();
      String newPassword = this.fragment.mInputPassword.getText().toString();
      this.fragment.presenter.resetPassword(phoneNum, newPassword, code);
    }
  }
}
