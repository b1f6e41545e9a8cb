/*
 * Extends BaseView so a screen can show a typed batch of collectors, clear the list and remove one
 * collector by user id.
 */
package com.belratro.wado.listener.message;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.CollectorBean;

import java.util.List;

/**
 * 扩散收录用户列表
 */
public interface CollectorView extends BaseView {

    void showCollectors(List<CollectorBean> result, int type);

    void clearList();

    void removeCollector(long userId);
}
