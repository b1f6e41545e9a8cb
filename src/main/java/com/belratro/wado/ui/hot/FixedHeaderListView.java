package com.belratro.wado.ui.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.XListView;

/**
 * An {@link XListView} that starts with a fixed header: the topics being published and the people one may follow.
 */
public class FixedHeaderListView extends XListView {
    private final View headerView;

    public FixedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = LayoutInflater.from(context).inflate(R.layout.list_header_square_follow, this, false);
        addHeaderView(headerView);
    }

    public View getHeaderView() {
        return headerView;
    }
}
