/*
 * Callback that receives the result of a share as a ShareResultBean.
 */
package com.belratro.wado.model.interaction;

import com.belratro.wado.model.models.ShareResultBean;

public interface ShareResultListener {
    public void onShareResult(ShareResultBean bean); 
}
