package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带公共头部({@link XListViewCommonStickyHeader})的 {@link ObservableListView}.
 */
public class ObservableHeaderListView extends ObservableListView {
    /**
     * 头部高度, 滚动渐变等按它计算.
     */
    public int headerHeight;

    private XListViewCommonStickyHeader headerView;

    public ObservableHeaderListView(Context context) {
        super(context);
        init(context);
    }

    public ObservableHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ObservableHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        headerView = new XListViewCommonStickyHeader(context);
        addHeaderView(headerView, null, false);
    }

    public XListViewCommonStickyHeader getHeaderView() {
        return headerView;
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }
}
