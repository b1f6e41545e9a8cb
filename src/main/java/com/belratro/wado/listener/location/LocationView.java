/*
 * Location screen contract using AMap SDK types. A position comes either as raw latitude and
 * longitude or as a LatLng, and nearby POIs come as a List or an ArrayList of PoiItem.
 */
package com.belratro.wado.listener.location;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.belratro.wado.listener.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface LocationView extends BaseView {

    /**
     * 获取到当前位置的
     */
    void showLocation(double latitude, double longitude);
    /**
     * 获取到当前位置的
     */
    void showLatLng(LatLng latLng);


    /**
     * 获取当前位置附近POI
     */
    void showPoiItems(List<PoiItem> poiItems);




    /**
     * 显示POI列表
     *
     * @param list POI列表
     */
    void showPoiList(ArrayList<PoiItem>list);

    /**
     * 添加遮罩层
     */
    void addOverlay();

    /**
     * Takes raw coordinates rather than a LatLng, in the same form as showLocation.
     */
    void moveToLocation(double latitude, double longitude);

    /**
     * 移除遮罩层
     */
    void removeOverlay();
}
