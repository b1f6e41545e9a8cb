/*
 * Contract for a map place-picker presenter. It gets a device location fix, reverse-geocodes a map
 * point, searches, filters and selects points of interest, and confirms the current choice. The
 * Presenter base supplies the view attach and detach handling.
 */
package com.belratro.wado.presenters.place;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.place.MapLocationChooseView;

import java.util.List;

public abstract interface MapLocationChoosePresenter
  extends Presenter<MapLocationChooseView>
{
  public abstract void confirmLocation();
  
  public abstract void filterNearbyPois(List<PoiItem> paramList);
  
  public abstract void reverseGeocode();
  
  public abstract void searchPoi(String paramString, int paramInt);
  
  public abstract void selectPoi(PoiItem paramPoiItem);
  
  public abstract void setCenterLatLng(LatLng paramLatLng);
  
  public abstract void setLocationLatLng(LatLng paramLatLng);
  
  /**
   * Decides whether keyword POI search results are forwarded to the view.
   */
  public abstract void setReportResults(boolean paramBoolean);
  
  public abstract void setSelectedPoi(PoiItem paramPoiItem);
  
  public abstract void startLocating();
}
