/*
 * Shows the reason for a restriction and how long it has left, both read from a RestrictionsBean
 * passed in the arguments. initViews creates a CountdownPresenter, builds the reason text and
 * turns the restriction's until value into seconds. It then either shows a fixed text or starts a
 * GagCountDownTimer, which rewrites the remaining time every second and pops the fragment when
 * time runs out. The back button also pops the back stack, and onDestroyView cancels the timer.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.listener.search.CategorySearchListener;
import com.belratro.wado.model.models.RestrictionsBean;
import com.belratro.wado.presenter.category.CountdownPresenter;
import com.belratro.wado.presenter.category.CountdownPresenterImpl;
import com.belratro.wado.ui.BaseFragment;

public class ForbiddenBiuFragment
  extends BaseFragment
  implements View.OnClickListener, CategorySearchListener
{
  /**
   * GagCountDownTimer uses this tag when it logs that the countdown finished.
   */
  static final String TAG = ForbiddenBiuFragment.class.getSimpleName();
  @BindView(R.id.forbidden_biu_back)
  ImageButton mBack;
  CountdownPresenter presenter;
  @BindView(R.id.forbidden_biu_gag_reason)
  TextView mGagReason;
  @BindView(R.id.forbidden_biu_gag_left_time)
  TextView mGagLeftTime;
  /**
   * Shared with GagCountDownTimer, which reads it for display and lowers it by one on each tick.
   * It stays 0 when the arguments carry no restriction data.
   */
  long leftSeconds;
  private GagCountDownTimer countDownTimer;
  
  /**
   * The "restriction" key must match the one addOverlay reads back with getParcelable.
   */
  public static ForbiddenBiuFragment newInstance(RestrictionsBean restrictions)
  {
    Bundle args = new Bundle();
    args.putParcelable("restriction", restrictions);
    ForbiddenBiuFragment fragment = new ForbiddenBiuFragment();
    fragment.setArguments(args);
    return fragment;
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_forbidden_biu;
  }
  
  @Override
  protected void initViews()
  {
    addOverlay();
  }
  
  private void addOverlay()
  {
    // The presenter must exist before parseDeadline below, and GagCountDownTimer later reads it
    // for formatRemaining.
    this.presenter = new CountdownPresenterImpl(this);
    
    // 0 is a fully transparent colour, so the button's default background is removed.
    this.mBack.setBackgroundColor(0);
    
    RestrictionsBean restrictions = (RestrictionsBean)getArguments().getParcelable("restriction");
    // Without restriction data the reason text is left unchanged and leftSeconds keeps its value.
    // A value of 0 then starts neither the fixed text nor the timer.
    if ((restrictions != null) && (restrictions.getBiuBan() != null))
    {
      String reason = getResources().getString(R.string.forbiddent_to_speak_tip1) + restrictions.getBiuBan().getReason() + getResources().getString(R.string.forbiddent_to_speak_tip2);
      this.mGagReason.setText(reason);
      
      this.leftSeconds = this.presenter.parseDeadline(restrictions.getBiuBan().getUntil());
    }
    // Bans longer than 100 days get a fixed text instead of a countdown.
    if (this.leftSeconds > 8640000L)
    {
      this.mGagLeftTime.setText(R.string.forbiddent_forever);
    }
    else if (this.leftSeconds > 0L)
    {
      // The timer takes milliseconds and ticks every 1000 ms. For example, 90 seconds left gives a
      // 90000 ms timer with about 90 ticks.
      this.countDownTimer = new GagCountDownTimer(this, this.leftSeconds * 1000L, 1000L);
      this.countDownTimer.start();
    }
    this.mBack.setOnClickListener(this);
  }
  
  @Override
  public void showError(String error) {}
  
  @Override
  public void showToast(String message) {}
  
  @Override
  public void showLoading() {}
  
  @Override
  public void hideLoading() {}
  
  /**
   * Always reports the fragment as inactive to the listener's callers.
   */
  @Override
  public boolean isActive()
  {
    return false;
  }
  
  @Override
  public void clearState() {}
  
  @Override
  public void onClick(View v)
  {
    // Only the back button has a case, so the missing break has no effect.
    switch (v.getId())
    {
    case R.id.forbidden_biu_back: 
      getFragmentManager().popBackStack();
    }
  }
  
  @Override
  public void onDestroyView()
  {
    // Cancelling stops the ticks, which would otherwise keep writing into mGagLeftTime and pop the
    // back stack after the view is gone.
    if (this.countDownTimer != null)
    {
      this.countDownTimer.cancel();
      this.countDownTimer = null;
    }
    super.onDestroyView();
  }
}
