/*
 * Location listener that turns a location fix into an address and coordinate updates. Fixes of
 * type 0, 4 and -3 are used as they come. On such a fix the bean goes to access$6400 or the cached
 * address is reused; the main activity may be asked to update its geo location; then the
 * coordinates are saved globally and in preferences. Any other fix type falls back to the stored
 * coordinates, or to restoreAddress and a failure tip when none are stored.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.mapapi.GaodeMapLocationListener;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.ui.widget.AppTip;

class LaunchTopicFragmentClosure7
  implements GaodeMapLocationListener
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure7(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void onLocation(GaodeMapLocationBean location)
  {
    if ((location.getLocType() == 0) || (location.getLocType() == 4) || (location.getLocType() == -3))
    {
      // Compares against the previous coordinates, so this check must run before they are
      // overwritten below.
      if (this.outerFragment.needReverseGeoCode(GlobalUserInfo.latitude, GlobalUserInfo.longitude, location.getLatitude(), location.getLongitude()))
        LaunchTopicFragment.access$6400(this.outerFragment, location);
      else {
        this.outerFragment.useCachedAddress();
      }
      // Both refresh coordinates at zero means none have been recorded yet. Otherwise a distance
      // above 5.0 from the refresh point moves that point and triggers updateGeoLocation.
      if (((GlobalUserInfo.refreshLatitude == 0.0D) && (GlobalUserInfo.refreshLongitude == 0.0D))
          || (ConstellationUtils.getDistance(GlobalUserInfo.refreshLatitude, GlobalUserInfo.refreshLongitude, location.getLatitude(), location.getLongitude()) > 5.0D))
      {
        GlobalUserInfo.refreshLatitude = location.getLatitude();
        GlobalUserInfo.refreshLongitude = location.getLongitude();

        BaseActivity$MainActivity.getInstance().updateGeoLocation();
      }
      GlobalUserInfo.latitude = location.getLatitude();
      GlobalUserInfo.longitude = location.getLongitude();
      WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationLatitude(location.getLatitude());
      WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationLongitude(location.getLongitude());
    }
    else if ((GlobalUserInfo.latitude != 0.0D) && (GlobalUserInfo.longitude != 0.0D))
    {
      // location failed: fall back to the last known coordinates
      location.setLatitude(GlobalUserInfo.latitude);
      location.setLongitude(GlobalUserInfo.longitude);
      LaunchTopicFragment.access$6400(this.outerFragment, location);
    }
    else
    {
      this.outerFragment.restoreAddress();

      AppTip.makeText(this.outerFragment.getActivity(), R.string.topic_delete_reply_falil, 0).show();
    }
  }
}
