package com.belratro.wado.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratro.wado.R;

import loopingviewpager.RollPagerView;

/**
 * 列表公共头部, 由两块组成, 开始时高度都为 0, 用到的一块由页面设置高度:
 * <ul>
 * <li>{@link #bannerContainer}: 轮播图(R.id.viewPager)和其下的计数文字(R.id.count_text);</li>
 * <li>{@link #headerContent}: 标题(R.id.title_text), 提示(R.id.text_hint),
 * 更多(R.id.more_ripple)和横向用户列表(R.id.rv_hot_users).</li>
 * </ul>
 */
public class XListViewCommonStickyHeader extends LinearLayout {
    public LinearLayout bannerContainer;
    public int bannerHeight;
    public RelativeLayout headerContent;
    public int headerHeight;

    public XListViewCommonStickyHeader(Context context) {
        super(context);
        init(context);
    }

    public XListViewCommonStickyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        bannerHeight = (int) (155 * density);
        headerHeight = (int) (150 * density);

        // 轮播图
        bannerContainer = new LinearLayout(context);
        bannerContainer.setOrientation(VERTICAL);
        addView(bannerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        RollPagerView banner = new RollPagerView(context);
        banner.setId(R.id.viewPager);
        bannerContainer.addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView countText = new TextView(context);
        countText.setId(R.id.count_text);
        countText.setGravity(Gravity.CENTER);
        countText.setVisibility(GONE);
        bannerContainer.addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (27 * density)));

        // 标题 + 横向列表
        headerContent = new RelativeLayout(context);
        addView(headerContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        int padding = (int) (12 * density);
        int titleHeight = (int) (40 * density);

        TextView title = new TextView(context);
        title.setId(R.id.title_text);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(padding, 0, padding, 0);
        headerContent.addView(title, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight));

        TextView hint = new TextView(context);
        hint.setId(R.id.text_hint);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight);
        hintParams.addRule(RelativeLayout.RIGHT_OF, R.id.title_text);
        headerContent.addView(hint, hintParams);

        RippleView more = new RippleView(context);
        more.setId(R.id.more_ripple);
        more.setPadding(padding, 0, padding, 0);
        TextView moreText = new TextView(context);
        moreText.setText("更多");
        RelativeLayout.LayoutParams moreTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        moreTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        more.addView(moreText, moreTextParams);
        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight);
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerContent.addView(more, moreParams);

        CustomRecyclerView users = new CustomRecyclerView(context);
        users.setId(R.id.rv_hot_users);
        RelativeLayout.LayoutParams usersParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        usersParams.topMargin = titleHeight;
        headerContent.addView(users, usersParams);
    }
}
