/* Stand-in for the looping banner pager (no registry serves it): a row of round dots, one per
   real page; the current page's dot has the focus colour, the others the normal colour. */
package loopingviewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPointHintView extends LinearLayout {
    private final int focusColor;
    private final int normalColor;
    private final int dotSize;

    public ColorPointHintView(Context context, int focusColor, int normalColor, int dotSize) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.dotSize = dotSize;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(normalColor);
            View dotView = new View(getContext());
            dotView.setBackgroundDrawable(dot);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.leftMargin = dotSize / 2;
            params.rightMargin = dotSize / 2;
            addView(dotView, params);
        }
    }

    void setCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) getChildAt(i).getBackground();
            dot.setColor(i == position ? focusColor : normalColor);
        }
    }
}
