/*
 * Places its children evenly on a circle around the padded center, and centers a lone child. A
 * child's center sits at (cx - radius·sin θ, cy - radius·cos θ), so angle 0 is straight above the
 * center and angles grow toward the left. Measuring takes whatever size the parent offers and
 * measures the children with the same specs. Only the two-argument constructor reads the radius
 * and start angle; with the other constructors both stay zero and every child lands on the center.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belratro.wado.R;

/**
 * 将子View按半径和起始角度均匀排列在圆周上
 */
public class CircleLayout extends ViewGroup {
    /**
     * Radius in pixels as returned by getDimension, 20 when the attribute is absent.
     */
    private float radius;
    private int startAngle;
    /**
     * Recomputed on every layout in whole degrees: seven children give 360 / 7 = 51, leaving 3
     * degrees spare after the last child.
     */
    private int childAngle;

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleLayout);
        this.radius = a.getDimension(0, (float) 20.0);
        this.startAngle = a.getInteger(1, 0);
        a.recycle();
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        this.childAngle = count > 0 ? 360 / count : 0;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Only the right and bottom padding are taken off here; the left and top padding are
        // subtracted in the centering formulas below.
        int innerWidth = r - l - paddingRight;
        int innerHeight = b - t - paddingBottom;

        if (count >= 1) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if (child.getVisibility() == GONE) {
                    continue;
                }

                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();

                if (count == 1) {
                    int childLeft = paddingLeft + (innerWidth - paddingLeft - width) / 2;
                    int childTop = paddingTop + (innerHeight - paddingTop - height) / 2;
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                } else {
                    // Example: 400 pixels wide, no padding, 100 pixel children, radius 100, start
                    // 0, four children, so the step is 90; child 0 gets left 150, top 150 - 100 =
                    // 50, above center; child 1 gets left 150 - 100 = 50, top 150, left of center;
                    // the int cast truncates the fractions.
                    int childLeft = (int) ((innerWidth - paddingLeft - width) / 2 + paddingLeft - radius * Math.sin((childAngle * i + startAngle) * Math.PI / 180.0));
                    int childTop = (int) ((innerHeight - paddingTop - height) / 2 + paddingTop - radius * Math.cos((childAngle * i + startAngle) * Math.PI / 180.0));
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                }
            }
        }
    }

    /**
     * The measure mode is ignored, so wrap_content still takes the full offered size;
     * measureChildren skips children that are GONE, matching onLayout.
     */
    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //1. 父ViewGroup预先测量并给出自己的宽高->建议宽高
        int expectSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int expectSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //2. 测量自己要盛放的子View
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //3. 存值
        setMeasuredDimension(expectSizeWidth, expectSizeHeight);
    }
}
