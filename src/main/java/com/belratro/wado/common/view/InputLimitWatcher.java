/*
 * TextWatcher that rewrites an EditText's content after each change. It can remove spaces or
 * commas, remove newlines, remove characters outside an allowed set, or trim the end until a width
 * limit is met. Each rewrite edits the Editable, which calls afterTextChanged again, so the rules
 * keep running until the text stops changing.
 */
package com.belratro.wado.common.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.belratro.wado.common.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputLimitWatcher implements TextWatcher {
    /**
     * When set, the width limit is not applied at all.
     */
    private boolean symbolFilterEnabled = false;
    /**
     * Limit on StringUtils.getDisplayWidth rather than on char count; it stays 0 with the
     * symbol-filter constructor.
     */
    private int maxLength;
    private boolean spacesAllowed;
    private boolean newlineAllowed = true;

    public InputLimitWatcher(int maxLength,
                             boolean spacesAllowed){
        this.maxLength = maxLength;
        this.spacesAllowed=spacesAllowed;
    }

    public InputLimitWatcher(int maxLength,
                             boolean spacesAllowed,
                             boolean newlineAllowed){
        this.maxLength = maxLength;
        this.spacesAllowed = spacesAllowed;
        this.newlineAllowed = newlineAllowed;
    }

    /**
     * Leaves maxLength at 0 and spacesAllowed false, so spaces and commas are still removed.
     */
    public InputLimitWatcher(boolean symbolFilterEnabled){
        this.symbolFilterEnabled=symbolFilterEnabled;
    }

    /**
     * Deletes every character outside the class of digits, ASCII letters and the listed symbols,
     * then trims the result.
     */
    private String stripUnsupportedChars(String text) {
        String strPattern = "[^0-9a-zA-Z-/:;()$&.,?!'\"\\]\\[@{}#%^*+=_|~<>\uffe5\u20ac\u2022\\\\]";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(text);
        return m.replaceAll("").trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();

        if (!spacesAllowed) {
            // Only one kind is removed per pass: spaces when any are present, otherwise commas;
            // the re-entered call after the rewrite removes any commas left behind.
            if (editable.contains(" ") || editable.contains(",")) {
                s.clear();
                if (editable.contains(" ")) {
                    String str = editable.replace(" ", "");
                    s.append(str);
                } else {
                    String str = editable.replace(",", "");
                    s.append(str);
                }
            }
        }

        if (!newlineAllowed) {
            if (editable.contains("\n")) {
                s.clear();
                String str = editable.replace("\n", "");
                s.append(str);
            }
        }

        if (symbolFilterEnabled) {
            String str = stripUnsupportedChars(s.toString());
            // Rewrites only when something changed, so the re-entered call finds nothing to do and
            // the recursion ends.
            if(!str.equals(s.toString())) {
                s.clear();
                s.append(str);
            }
        }
        else {
            int dLength = StringUtils.getDisplayWidth(s.toString());
            if (dLength > maxLength) {
                int currentLength = s.length();
                if (dLength > maxLength) {
                    // Deletes half the excess, at least one character, from the end and then
                    // measures again. Example: width 16 with a limit of 10 removes 3 trailing
                    // characters, and this repeats while the text is still over the limit and not
                    // empty.
                    int delLength = (dLength - maxLength) / 2;
                    if (delLength <= 0) {
                        delLength = 1;
                    }
                    s.delete(currentLength - delLength, currentLength);
                    dLength = StringUtils.getDisplayWidth(s.toString());
                    currentLength = s.length();
                }
                while (dLength > maxLength && currentLength > 0) {
                    int delLength = (dLength - maxLength) / 2;
                    if (delLength <= 0) {
                        delLength = 1;
                    }
                    s.delete(currentLength - delLength, currentLength);
                    dLength = StringUtils.getDisplayWidth(s.toString());
                    currentLength = s.length();
                }
            }
        }

    }


}
