/*
 * Receives an upload's outcome: the confirmed key, or the file name with the failure exceptions.
 */
package com.belratro.wado.common.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface UploadListener {
  void onConfirmed(String key);

  void onConfirmFailed(String key, ClientException exception, ServiceException serviceException);
}
