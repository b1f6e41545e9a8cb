package com.belratro.wado.ui.widget;

/**
 * RecyclerView 条目点击监听: 携带 Object 数据的 {@link OnItemClickListener}.
 */
public interface OnRecyclerViewItemClickListener extends OnItemClickListener<Object> {
}
