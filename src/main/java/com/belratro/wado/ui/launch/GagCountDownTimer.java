/*
 * Drives the remaining-time display of a ForbiddenBiuFragment through the platform CountDownTimer.
 * Each tick formats the fragment's leftSeconds through its presenter and then decrements it. On
 * finish it logs, shows a toast and pops the fragment off the back stack.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import android.os.CountDownTimer;

import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.widget.AppToast;

class GagCountDownTimer
  extends CountDownTimer
{
  final ForbiddenBiuFragment fragment;
  
  public GagCountDownTimer(ForbiddenBiuFragment fragment, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }
  
  @Override
  public void onFinish()
  {
    AppLogger.verbose(ForbiddenBiuFragment.TAG, "time count finish.");
    // The final 0 argument passes the short toast duration.
    AppToast.makeText(this.fragment.getActivity(), R.string.forbiddent_to_speak_finish, 0).show();
    
    this.fragment.getFragmentManager().popBackStack();
  }
  
  @Override
  public void onTick(long millisUntilFinished)
  {
    // The value is shown before it is decremented. With leftSeconds 60, the first tick shows 60
    // and the next shows 59.
    this.fragment.mGagLeftTime.setText(this.fragment.presenter.formatRemaining(this.fragment.leftSeconds));
    this.fragment.leftSeconds -= 1L;
  }
}
