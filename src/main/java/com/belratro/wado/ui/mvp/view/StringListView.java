/*
 * Minimal list contract: a single callback hands the implementer a List of String to show.
 */
package com.belratro.wado.ui.mvp.view;

import com.belratro.wado.listener.BaseView;

import java.util.List;

public interface StringListView extends BaseView {

    /**
     * 显示String列表
     *
     * @param stringList String列表
     */
    void showStrings(List<String> stringList);
}
