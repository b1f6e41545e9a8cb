package com.belratro.wado.ui.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只处理链接点击的 MovementMethod: 点中链接时标记 {@link TextViewFixTouchConsume#linkHit}.
 */
public class TextViewFixTouchConsume$LocalLinkMovementMethod extends LinkMovementMethod {
    private static TextViewFixTouchConsume$LocalLinkMovementMethod instance;

    public static TextViewFixTouchConsume$LocalLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new TextViewFixTouchConsume$LocalLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (widget.getLayout() != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                if (widget instanceof TextViewFixTouchConsume) {
                    ((TextViewFixTouchConsume) widget).linkHit = true;
                }
                return true;
            }
            Selection.removeSelection(buffer);
            Touch.onTouchEvent(widget, buffer, event);
            return false;
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
