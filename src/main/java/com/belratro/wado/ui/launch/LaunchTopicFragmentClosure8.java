/*
 * Reverse geocode listener for the fragment's launch address; the located bean is a fallback
 * source for the city. Results are acted on only while the fragment's locating flag is set. Each
 * such result first calls restoreAddress. It then either shows a failure tip or stores the chosen
 * name in the fragment's address field and label, GlobalUserInfo.address and saved preferences.
 */
package com.belratro.wado.ui.launch;

import com.belratro.wado.R;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.mapapi.GaodeMapLocation;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.ui.widget.AppTip;

class LaunchTopicFragmentClosure8
  implements GeocodeSearch.OnGeocodeSearchListener
{
  final LaunchTopicFragment outerFragment;
  /**
   * Located bean whose city is used when the geocoder returns neither a city nor a province.
   */
  final GaodeMapLocationBean bean;

  LaunchTopicFragmentClosure8(LaunchTopicFragment fragment, GaodeMapLocationBean bean)
  {
    this.outerFragment = fragment;
    this.bean = bean;
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int rCode)
  {
    // A result that arrives after locating is cleared is dropped, failure tip included.
    if (this.outerFragment.locating)
    {
      this.outerFragment.restoreAddress();
      // Only rCode 0 with a non-null address counts as a result.
      if ((result == null) || (result.getRegeocodeAddress() == null) || (rCode != 0))
      {
        AppTip.makeText(this.outerFragment.getActivity(), R.string.topic_delete_reply_falil, 0).show();
        return;
      }
      RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
      WDLog.info(LaunchTopicFragment.TAG, "regeocodeAddress:" + GaodeMapLocation.formatRegeocodeAddress(regeocodeAddress));
      String address = "";

      // prefer the city, then the province, then the city of the located bean
      if ((regeocodeAddress.getCity() == null) || (regeocodeAddress.getCity().equals(""))) {
        if ((regeocodeAddress.getProvince() == null) || (regeocodeAddress.getProvince().equals(""))) {
          if ((bean.getCity() != null) && (!bean.getCity().equals("")))
          {
            address = address + bean.getCity();
          }
        }
        else address = address + regeocodeAddress.getProvince();

      }
      else
      {
        address = address + regeocodeAddress.getCity();
      }
      // The address is empty when the city, the province and the bean's city are all null or
      // empty.
      if ((address == null) || (address.equals(""))) {
        AppTip.makeText(this.outerFragment.getActivity(), R.string.topic_delete_reply_falil, 0).show();
      } else {
        this.outerFragment.address = address;
        this.outerFragment.mLaunchAddress.setText(this.outerFragment.address);

        GlobalUserInfo.address = this.outerFragment.address;
        WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setLastLocationAddress(this.outerFragment.address);
      }
    }
  }

  /**
   * Forward geocode results are ignored.
   */
  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode)
  {
  }
}
