/*
 * BaseView extension with two callbacks: one shows reply content for a BiuBean, the other removes
 * a biu by its long id.
 */
package com.belratro.wado.listener2;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.BiuBean;

public interface BiuCallback extends BaseView {

    void showBiuReply(BiuBean biu, String content);

    void removeBiu(long id);

}
