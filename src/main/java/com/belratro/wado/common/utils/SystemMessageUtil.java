/*
 * Turns system-message markup of the form [label](key:value,key:value) into plain text and
 * collects the embedded key/value pairs. parseRichText finds each such segment and swaps it for
 * its label via parseCodeMarkers. That helper appends one CodeMarker per key:value pair to
 * codeMarkers, tagged with the caller's index and position.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.common.logger.WDLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemMessageUtil {


    private static final String TAG = SystemMessageUtil.class.getSimpleName();
    // 富文本中的标签定义
    public static String userKey = "user";
    public static String blankKey = "";
    public static String eventKey = "event";
    public static String urlKey = "url";
    public static String categoryKey = "category";
    public static String talentNotfKey = "talent_notf";
    /**
     * Shared by every call on this instance and never cleared here, so markers from several
     * messages accumulate; index and position tell them apart.
     */
    public List<CodeMarker> codeMarkers;

    public SystemMessageUtil() {
        codeMarkers = new ArrayList<>();
    }


    /**
     * For example, "[Tom](user:42)" gives the label "Tom", leaves "user:42" once the closing
     * parenthesis is stripped, and records one marker with type "user" and value "42". The result
     * is the label, or the input unchanged when it does not start with '['.
     */
    private String parseCodeMarkers(String marker, long index, int position) {

        String text;
        if (marker != null && marker.charAt(0) == '[') {
            try {
                text = "";

                // Without "](" the label stays empty and the whole marker is parsed as pairs.
                if (marker.indexOf("](") > 0) {
                    text = marker.substring(1, marker.indexOf("]("));
                    marker = marker.substring(marker.indexOf("](") + 2);
                }
                if (marker.charAt(marker.length() - 1) == ')') {
                    marker = marker.substring(0, marker.length() - 1);
                }

                String keyValues[] = marker.split(",");
                // Each comma-separated piece must split on ':' into exactly a key and a value; any
                // other piece is skipped without a marker.
                for (String s : keyValues) {
                    if (!s.contains(":")) {
                        continue;
                    }
                    String kv[] = s.split(":");

                    if (kv.length != 2) {
                        continue;
                    }
                    WDLog.debug(TAG, "got richText marker[index:" + index + ", position:" + position + ", text:" + text
                            + ", type:" + kv[0] + ", value:" + kv[1] + ")");

                    CodeMarker cm = new CodeMarker(this, index, position, text, kv[0], kv[1]);
                    codeMarkers.add(cm);
                }

            } catch (Exception ex) {
                // On any exception the replacement falls back to marker as trimmed so far, and
                // markers already added stay in the list.
                text = marker;
                WDLog.warn(TAG, "parse system message fail.", ex);
            }
        } else {
            text = marker;
        }

        return text;

    }

    public String parseRichText(String richText, long index, int position) {
        if (richText == null || richText.equals("")) {
            return richText;
        }

        // 32 is Pattern.DOTALL, so a segment may span line breaks; the lazy .*? ends each part at
        // the first ] and the first ) after it.
        Pattern p = Pattern.compile("\\[.*?\\]\\(.*?\\)", 32);
        Matcher m = p.matcher(richText);
        String text = richText;

        while (m.find()) {
            String cf = m.group();
            WDLog.debug(TAG, "parse rich text : " + cf);
            // String.replace swaps every identical copy of the segment at once, so duplicate
            // segments produce markers only once.
            text = text.replace(cf, parseCodeMarkers(cf, index, position));
            // The replacement changes the text's length, so matching restarts from the beginning
            // of the new text.
            m.reset(text);
        }

        return text;
    }


    public static class CodeMarker {
        private long index;
        private int position;
        private String text;
        private String type;
        private String value;

        /**
         * Back-reference to the parser that created this marker.
         */
        final SystemMessageUtil owner;

        public CodeMarker(SystemMessageUtil owner, long index, int position, String text, String type,
                          String value) {
            this.owner = owner;
            this.index = index;
            this.position = position;
            this.text = text;
            this.type = type;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public long getIndex() {
            return index;
        }

        public int getPosition() {
            return position;
        }
    }


}
