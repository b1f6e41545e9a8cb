/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): callback for an asynchronous chat operation such as login or logout. */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
