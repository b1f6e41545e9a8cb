package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * {@link XListView} 的下拉刷新头: 可见高度随下拉变化, 内容贴底显示.
 */
public class XListViewHeader extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private FrameLayout container;
    private ProgressBar progressBar;
    private TextView hintView;
    private TextView timeView;
    private int state = STATE_NORMAL;
    private int contentHeight;

    public XListViewHeader(Context context) {
        super(context);
        init(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        contentHeight = (int) (60 * getResources().getDisplayMetrics().density);

        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        container.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                contentHeight, Gravity.BOTTOM));

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        int progressSize = contentHeight / 2;
        content.addView(progressBar, new LayoutParams(progressSize, progressSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        content.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        texts.addView(hintView);
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setVisibility(View.GONE);
        texts.addView(timeView);

        setState(STATE_NORMAL);
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_READY:
                progressBar.setVisibility(View.GONE);
                hintView.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                progressBar.setVisibility(View.VISIBLE);
                hintView.setText("正在刷新…");
                break;
            default:
                progressBar.setVisibility(View.GONE);
                hintView.setText("下拉刷新");
                break;
        }
    }

    public int getState() {
        return state;
    }

    public void setRefreshTime(String time) {
        timeView.setText("上次更新: " + time);
        timeView.setVisibility(time == null ? View.GONE : View.VISIBLE);
    }

    public void setVisibleHeight(int height) {
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.height = Math.max(0, height);
        container.setLayoutParams(params);
    }

    public int getVisibleHeight() {
        return container.getLayoutParams().height;
    }
}
