/*
 * A TextWatcher that rewrites the Editable after each change. It can strip spaces, commas and
 * newlines, keep only characters from a fixed allow-list, or cut the end of the text until its
 * display width fits a maximum. The constructor decides which rules run. Edits made to the
 * Editable inside afterTextChanged call the watchers again, so the cleanup repeats while anything
 * still changes.
 */
package com.belratro.wado.common.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.belratro.wado.common.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomTextWatcher implements TextWatcher {

    private int maxLength;
    private boolean allowSpaces;
    private boolean filterSpecialChars = false;
    private boolean allowNewlines = true;
    public CustomTextWatcher(int maxLength, boolean allowSpaces) {
        super();
        this.maxLength = maxLength;
        this.allowSpaces = allowSpaces;
    }

    public CustomTextWatcher(int maxLength, boolean allowSpaces, boolean allowNewlines) {
        this.maxLength = maxLength;
        this.allowSpaces = allowSpaces;
        this.allowNewlines = allowNewlines;
    }

    /**
     * maxLength stays 0 and allowSpaces stays false here, so spaces and commas are removed too.
     * The width check is skipped whenever filterSpecialChars is true.
     */
    public CustomTextWatcher(boolean filterSpecialChars) {
        super();
        this.filterSpecialChars = filterSpecialChars;
    }

    /**
     * Deletes every character outside the class, which holds ASCII letters, digits, the listed
     * punctuation and three extra symbols. Spaces are not listed, so they are removed as well.
     */
    private String filterInvalidChars(String name) {
        // 去掉不在允许列表中的字符
        String regEx="[^0-9a-zA-Z-/:;()$&.,?!'\"\\]\\[@{}#%^*+=_|~<>\uffe5\u20ac\u2022\\\\]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        return m.replaceAll("").trim();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String txt = editable.toString();
        if (!allowSpaces) {
            // When both a space and a comma are present, only spaces are removed in this call; the
            // comma goes in the call triggered by this edit.
            if (txt.contains(" ") || txt.contains(",")) {
                editable.clear();
                if(txt.contains(" ")){
                    editable.append(txt.replace(" ", ""));
                }else {
                    editable.append(txt.replace(",", ""));
                }
            }
        }
        if(!allowNewlines){
            if (txt.contains("\n")) {
                editable.clear();
                editable.append(txt.replace("\n", ""));
            }
        }
        if(filterSpecialChars) {

            String s = filterInvalidChars(editable.toString());
            if(!s.equals(editable.toString())) {
                editable.clear();
                editable.append(s);
            }
        } else {
            int len = StringUtils.getDisplayWidth(editable.toString());
            // Example: maxLength 10 and width 16 first delete (16 - 10) / 2 = 3 characters from
            // the end. The loop then keeps deleting at least one character from the end while the
            // width is still over the limit.
            if (len > maxLength) { // 超过最长输入长度的情况下
                int selEndIndex = editable.length();
                if (len > maxLength) {
                    int newLen = (len - maxLength) / 2;
                    if (newLen <= 0) {
                        newLen = 1;
                    }
                    editable.delete(selEndIndex - newLen, selEndIndex);
                    // 更新长度
                    len = StringUtils.getDisplayWidth(editable.toString());
                    selEndIndex = editable.length();
                }

                while (len > maxLength && selEndIndex > 0) {

                    int newLen = (len - maxLength) / 2;
                    if (newLen <= 0) {
                        newLen = 1;
                    }
                    editable.delete(selEndIndex - newLen, selEndIndex);
                    len = StringUtils.getDisplayWidth(editable.toString());
                    selEndIndex--;
                }
            }
        }
    }
}
