/*
 * Shows a splash screen with a countdown and an optional landing ad, then hands off to
 * LoginActivity. Each onStart requests the ad for the last stored city and queues the first tick
 * for SplashHandler, which counts countdownSeconds down and opens LoginActivity at zero. The skip
 * control, an ad tap and a CompleteEvent each alter this flow: skip and ad tap stop the ticks
 * through the skipped flag, the ad tap opens a web page fragment instead, and the event opens
 * LoginActivity after 100 ms.
 */
package com.belratro.wado.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.CompleteEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.LandingAdBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetLandingAdService;
import com.belratro.wado.ui.BaseActivity;
import com.belratro.wado.ui.main.event.WebAdvertisementFragment;
import com.squareup.otto.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity
        extends BaseActivity
{

    private static final String TAG = SplashActivity.class.getSimpleName();
    @BindView(R.id.id_splash_advertisement_img)
    SimpleDraweeView mAdvertisementImg;
    @BindView(R.id.id_fragment_splash_root_view)
    RelativeLayout mWelcomeLayout;
    @BindView(R.id.id_splash_countdown_icon)
    ImageView mMarketLogo;
    @BindView(R.id.id_splash_countdown)
    TextView mCountdown;
    @BindView(R.id.id_splash_countdown_ly)
    LinearLayout mCountdownLy;
    String cover;
    String value;
    long adId;
    /**
     * Set by either click listener; once true, SplashHandler ignores any further tick.
     */
    boolean skipped = false;
    /**
     * The handler keeps this activity only through a weak reference.
     */
    SplashHandler handler = new SplashHandler(this);
    /**
     * Never reset in onStart. With the first tick 1 s after start, the label reads 3, 2, 1 and
     * LoginActivity opens on the fourth tick, about 4 s in.
     */
    int countdownSeconds = 4;

    /**
     * Opens LoginActivity, forwarding this intent's data URI and any extras, then finishes the
     * splash so Back does not return to it; reached from the countdown end, the skip control and a
     * CompleteEvent.
     */
    final void hideSoftInput() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        intent.setData(getIntent().getData());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    final void showAd(){
        // The ad shows only if adId is positive and cover is non-null, e.g. adId 0 leaves the
        // splash without an ad; taps are handled only when value is non-empty.
        if(0 < adId) {
            AppLogger.warn(TAG, "welcome cover : " + cover + ", value : " + value);
            if (cover != null) {
                mAdvertisementImg.setImageURI(Uri.parse(cover));
                if (value != null && !value.equals("")) {
                    mAdvertisementImg.setOnClickListener(new AdClickListener(this));
                }
            }
        }
    }

    private void loadLandingAd(){
        String city = WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).getLastLocationCity();
        // Keyed by the last stored location city; the response arrives through LandingAdCallback.
        RestServiceFactory.createService(GetLandingAdService.class).get(city, new LandingAdCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_fragment_splash);
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onLandingAdReturn(CompleteEvent completeEvent){
        // Posts to a new Handler on the current thread's looper; this path ignores skipped and the
        // countdown.
        new Handler().postDelayed(new LoginLauncher(this), 100L);
    }

    @Override
    protected void onStart(){
        super.onStart();
        loadLandingAd();
        // Message 2 is the countdown tick that SplashHandler handles.
        Message message = handler.obtainMessage(2);
        handler.sendMessageDelayed(message, 1000L);
        // Set on every start, as are the ad request and the first tick.
        mCountdownLy.setOnClickListener(new SkipClickListener(this));
    }

    @Override
    protected void onStop(){
        // Dropping pending ticks pauses the countdown while stopped; onStart queues a new tick and
        // the count resumes from its current value.
        handler.removeMessages(2);
        super.onStop();
    }

    static class SkipClickListener
      implements View.OnClickListener
    {
      final SplashActivity activity;

      SkipClickListener(SplashActivity activity)
      {
        this.activity = activity;
      }
      
      @Override
      public void onClick(View view)
      {
        // Cancels queued ticks and sets skipped so any tick still arriving is ignored, then opens
        // LoginActivity at once.
        this.activity.handler.removeMessages(2);
        this.activity.skipped = true;
        this.activity.hideSoftInput();
      }
    }

    static class AdClickListener
      implements View.OnClickListener
    {
      final SplashActivity activity;

      AdClickListener(SplashActivity activity)
      {
        this.activity = activity;
      }
      
      @Override
      public void onClick(View view)
      {
        if (!ConstellationUtils.isRapidTap())
        {
          // Stops the countdown so it does not open LoginActivity over the ad page; the ad value
          // is handed to a WebAdvertisementFragment added into main_container.
          this.activity.skipped = true;
          this.activity.handler.removeMessages(2);
          AdvertisementBean advertisementBean = new AdvertisementBean();
          advertisementBean.setValue(this.activity.value);
          FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
          fragmentTransaction.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_left_exit, R.anim.slide_right_enter, R.anim.slide_right_exit);
          fragmentTransaction.add(R.id.main_container, WebAdvertisementFragment.newInstance(advertisementBean));
          // Back pops the ad page, yet the countdown stays stopped because skipped remains true,
          // even across a later onStart.
          fragmentTransaction.addToBackStack((String) null);
          fragmentTransaction.commit();
        }
      }
    }

    static class LandingAdCallback
      implements Callback<LandingAdBean>
    {
      final SplashActivity activity;

      LandingAdCallback(SplashActivity activity)
      {
        this.activity = activity;
      }
      
      /**
       * A failed request leaves no ad shown; the countdown continues unchanged.
       */
      @Override
      public void failure(RetrofitError error) {}
      
      public void handleLandingAd(LandingAdBean landingAdBean, Response response)
      {
        // A null body is ignored; otherwise all three fields are stored before showAd reads them.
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

    static class LoginLauncher
      implements Runnable
    {
      final SplashActivity activity;

      LoginLauncher(SplashActivity activity)
      {
        this.activity = activity;
      }
      
      @Override
      public void run()
      {
        this.activity.hideSoftInput();
      }
    }
}
