package com.belratro.wado.common.mapapi;

import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;

/**
 * Called at most once per request; the reference is then dropped, so later results are ignored.
 */
public interface GaodeMapLocationListener {
  /**
   * A location has been sent. Receiving null means error.
   */
  public void onLocation(GaodeMapLocationBean location);
}
