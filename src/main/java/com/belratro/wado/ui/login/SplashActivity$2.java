package com.belratro.wado.ui.login;

import com.belratro.wado.R;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.ui.main.event.WebAdvertisementFragment;

class SplashActivity$2
  implements View.OnClickListener
{
  final SplashActivity activity;

  SplashActivity$2(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (!ConstellationUtils.isRapidTap())
    {
      this.activity.skipped = true;
      this.activity.handler.removeMessages(2);
      AdvertisementBean advertisementBean = new AdvertisementBean();
      advertisementBean.setValue(this.activity.value);
      FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit);
      fragmentTransaction.add(R.id.main_container, WebAdvertisementFragment.newInstance(advertisementBean));
      fragmentTransaction.addToBackStack((String) null);
      fragmentTransaction.commit();
    }
  }
}
