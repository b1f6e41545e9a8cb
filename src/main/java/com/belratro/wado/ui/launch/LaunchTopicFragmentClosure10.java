/*
 * Location callback that puts a resolved address string into the fragment's address field and
 * label, GlobalUserInfo and saved preferences, and derives GlobalUserInfo.city from it. Both
 * outcomes first call restoreAddress. An empty address or an error shows the failure tip instead.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.mapapi.GaodeMapLocation;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.widget.AppTip;

class LaunchTopicFragmentClosure10
  implements GaodeMapLocation.Callback<String>
{
  final LaunchTopicFragment outerFragment;

  LaunchTopicFragmentClosure10(LaunchTopicFragment fragment)
  {
    this.outerFragment = fragment;
  }

  @Override
  public void onSuccess(String address)
  {
    this.outerFragment.restoreAddress();
    if ((address == null) || (address.equals("")))
    {
      AppTip.makeText(this.outerFragment.getActivity(), R.string.topic_delete_reply_falil, 0).show();
    }
    else
    {
      this.outerFragment.address = address;
      this.outerFragment.mLaunchAddress.setText(this.outerFragment.address);

      GlobalUserInfo.address = address;
      WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(address);

      GlobalUserInfo.locationAddress = address;
      WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(address);
      // City is the second comma part: "a,b" gives "b", and "a,,b" returns with the city
      // unchanged. With no comma the whole address is used; split drops trailing empty parts, so
      // "a," also takes the whole string.
      String[] city = address.split(",");
      if (city.length > 1) {
        if ((city[1] == null) || (city[1].equals("")))
          return;
        GlobalUserInfo.city = city[1];
      }
      else {
        GlobalUserInfo.city = address;
      }
    }
  }

  @Override
  public void onError(Exception e)
  {
    this.outerFragment.restoreAddress();

    AppTip.makeText(this.outerFragment.getActivity(), R.string.topic_delete_reply_falil, 0).show();
  }
}
