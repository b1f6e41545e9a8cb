package com.belratro.wado.ui.widget;

import android.view.View;

/**
 * 列表(RecyclerView 等)条目点击监听.
 *
 * @param <T> 条目携带的数据类型
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
