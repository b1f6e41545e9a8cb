/*
 * Extends BaseView to display string maps: a whole value set, a set tied to a list position, and
 * extra values.
 */
package com.belratro.wado.mvp.view;

import com.belratro.wado.listener.BaseView;

import java.util.HashMap;

/**
 * 通用key-value界面
 */
public interface KeyValueView extends BaseView {
    void showValues(HashMap<String, String> values);

    void showValuesAt(HashMap<String, String> values, int position);

    void showExtras(HashMap<String, String> values);
}
