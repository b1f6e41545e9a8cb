package com.belratro.wado.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 翻页监听.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
