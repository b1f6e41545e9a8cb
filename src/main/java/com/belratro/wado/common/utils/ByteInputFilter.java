/*
 * Limits a text field by the total StringUtils.getDisplayWidth of its content rather than by
 * character count, trimming typed or pasted input to whatever budget remains.
 */
package com.belratro.wado.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteInputFilter extends InputFilter.LengthFilter {

    private final int maxBytes;


    public ByteInputFilter(int maxBytes) {
        super(maxBytes);
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the width that survives the edit: the current text minus the span from dstart to
        // dend that is being replaced.
        int keep = StringUtils.getDisplayWidth(dest.toString()) - StringUtils.getDisplayWidth(dest.subSequence(dstart, dend).toString());
        int add = StringUtils.getDisplayWidth(source.subSequence(start, end).toString());
        // keepCount is the remaining budget, e.g. maxBytes 10 with keep 8 leaves 2.
        int keepCount = maxBytes - keep;


        if (keepCount <= 0) {
            return "";
        } else if (keepCount >= add) {
            // Per the InputFilter contract, null accepts the source unchanged and "" rejects all
            // of it.
            return null; // keep original
        } else {
            // Shrinks the cut from the right until the kept prefix fits, e.g. a budget of 2 and a
            // source of width 4 keep the longest prefix whose width is at most 2.
            int keepEnd = keepCount < end ? keepCount : end;
            while (keepCount < StringUtils.getDisplayWidth(source.subSequence(start, keepEnd).toString())) {
                keepEnd--;
            }
            return source.subSequence(start, keepEnd);
        }

    }
}
