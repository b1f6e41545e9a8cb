/*
 * RecyclerView decoration that gives every item the same fixed pixel insets on each side, as
 * passed to the constructor.
 */
package com.belratro.wado.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final CustomRecyclerView recyclerView;
    private final int topSpacing;
    private final int bottomSpacing;
    private final int leftSpacing;
    private final int rightSpacing;

    public SpacingItemDecoration(final CustomRecyclerView recyclerView, int topSpacing, int bottomSpacing, int leftSpacing, int rightSpacing) {
        this.recyclerView = recyclerView;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;
        outRect.left = leftSpacing;
        outRect.right = rightSpacing;
    }
}
