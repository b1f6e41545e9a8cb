/*
 * Receives the location bean delivered for a request, including timeout results.
 */
package com.belratro.wado.common.mapapi;

import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;

public interface LocationResultListener {
	public void onLocation(GaodeMapLocationBean locationBean);
}
