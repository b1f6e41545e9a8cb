/*
 * An input filter that limits text by display width from StringUtils.getDisplayWidth rather than
 * by char count, and calls an optional OverflowListener when input is cut or refused. For each
 * edit it computes the width left after removing the range being replaced. It then accepts the
 * source whole, rejects it, or keeps the longest prefix that its binary search finds still fits.
 */
package com.belratro.wado.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Length filter that measures text by display width (see StringUtils#getDisplayWidth).
 */
public class ByteLengthFilter extends InputFilter.LengthFilter {

    private final int maxLength;
    private OverflowListener listener;

    public ByteLengthFilter(int max) {
        super(max);
        maxLength = max;
    }

    public ByteLengthFilter(int max, OverflowListener l) {
        this(max);
        listener = l;
    }

    @Override
    public CharSequence filter(CharSequence lSource, int lStart,
                               int lEnd, Spanned lDest, int lDstart, int lDend) {

        // width of the destination without the range being replaced
        int destLen = StringUtils.getDisplayWidth(lDest.toString())
                - StringUtils.getDisplayWidth(lDest.subSequence(lDstart, lDend).toString());

        int sourceLen = StringUtils.getDisplayWidth(lSource.subSequence(lStart, lEnd).toString());

        // allow is the width still free. Returning null keeps the source as typed, and returning
        // an empty string drops it.
        int allow = maxLength - destLen;
        if (allow <= 0) {
            if (null != listener) {
                listener.onOverflow();
            }
            return "";
        } else if (allow >= sourceLen) {
            return null;
        }

        int i = lStart;

        int j = lEnd;

        if (allow < j) {
            j = allow;
        }

        int cursor;

        // binary search for the longest prefix of the source that still fits
        while (true) {
            if (j <= i) {
                cursor = i;
                break;
            }

            // i marks an end that fits and j an upper bound. The search stops when the midpoint
            // fits and lies one below j. With six width-1 chars and allow 3, j starts at 3, cursor
            // goes to 1 then 2, and two chars are kept.
            cursor = (j - i) / 2 + i;

            if (allow >= StringUtils.getDisplayWidth(lSource.subSequence(lStart, cursor).toString())) {

                // This is the final index that fits.
                if (cursor + 1 == j) {
                    break;
                }

                i = cursor;
            } else {
                j = cursor;
            }
        }

        if (null != listener) {
            listener.onOverflow();
        }

        return lSource.subSequence(lStart, cursor);
    }
}
