package com.belratro.wado.ui.login;

import com.belratro.wado.model.models.LandingAdBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SplashActivity$3
  implements Callback<LandingAdBean>
{
  final SplashActivity activity;

  SplashActivity$3(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void failure(RetrofitError error) {}
  
  public void handleLandingAd(LandingAdBean landingAdBean, Response response)
  {
    if (landingAdBean != null)
    {
      this.activity.adId = landingAdBean.getAdId();
      this.activity.cover = landingAdBean.getCover();
      this.activity.value = landingAdBean.getValue();
      this.activity.showAd();
    }
  }
  
  @Override
  public void success(LandingAdBean landingAdBean, Response response)
  {
    handleLandingAd(landingAdBean, response);
  }
}
