package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belratro.wado.R;

/**
 * {@link XListView} 的加载更多脚: 查看更多 / 正在加载.
 */
public class XListViewFooter extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private LinearLayout content;
    private ProgressBar progressBar;
    private TextView hintView;
    private int state = STATE_NORMAL;

    public XListViewFooter(Context context) {
        super(context);
        init(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int height = (int) (48 * getResources().getDisplayMetrics().density);

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LayoutParams(height / 2, height / 2));

        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        content.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_READY:
                progressBar.setVisibility(View.GONE);
                hintView.setText("松开载入更多");
                break;
            case STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                hintView.setText(R.string.tip_loading_more);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                hintView.setText("查看更多");
                break;
        }
    }

    public int getState() {
        return state;
    }

    /**
     * 隐藏脚的内容(不可加载更多时).
     */
    public void hide() {
        content.setVisibility(View.GONE);
    }

    public void show() {
        content.setVisibility(View.VISIBLE);
    }
}
