package com.belratro.wado.ui.widget;

import android.view.View;

/**
 * 列表条目操作监听: 条目视图, 位置, 条目数据(或类型).
 */
public interface ItemActionListener {
    void onItemAction(View view, int position, Object data);
}
