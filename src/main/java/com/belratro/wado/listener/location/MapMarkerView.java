/*
 * Map marker contract using AMap SDK types. A marker's position can be set from raw coordinates or
 * from a LatLng. A marker is added or updated with a LatLng together with MarkerOptions and
 * TextOptions.
 */
package com.belratro.wado.listener.location;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.belratro.wado.listener.BaseView;

public interface MapMarkerView extends BaseView {

    /**
     * 设置Marker的位置
     */
    void setMarkerLocation(double latitude, double longitude);

    /**
     * 设置Marker的位置
     */
    void setMarkerPosition(LatLng position);

    /**
     * 地图上添加Marker
     */
    void addMarker(LatLng latLng, MarkerOptions markerOptions, TextOptions textOptions);

    /**
     * 地图上刷新Marker
     */
    void updateMarker(LatLng latLng, MarkerOptions markerOptions, TextOptions textOptions);

}
