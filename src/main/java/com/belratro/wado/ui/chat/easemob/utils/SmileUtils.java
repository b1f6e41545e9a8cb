package com.belratro.wado.ui.chat.easemob.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.belratro.wado.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情码与表情图：文字中的基本表情码显示为图片；挖豆表情 [%名称%] 与动态表情 [#名称#] 作为单独消息发送
 */
public class SmileUtils {
    public static final String[] EMOJIS = {"[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]"};
    public static final String[] STATIC_BIG_EMOTIONS = {"[%挖豆%]", "[%好的%]", "[%晚安%]"};
    public static final String[] GIF_EMOTIONS = {"[#大笑#]", "[#哭泣#]", "[#么么哒#]"};

    private static final Map<String, Integer> icons = new HashMap<String, Integer>();

    static {
        addIcons(EMOJIS, R.drawable.common_kanla_46, R.drawable.common_kanla_47, R.drawable.common_kanla_48,
                R.drawable.common_kanla_49, R.drawable.common_kanla_50, R.drawable.common_kanla_51);
        addIcons(STATIC_BIG_EMOTIONS, R.drawable.common_kanla_01, R.drawable.common_kanla_02, R.drawable.common_kanla_03);
        addIcons(GIF_EMOTIONS, R.drawable.common_kanla_04, R.drawable.common_kanla_05, R.drawable.common_kanla_06);
    }

    private static void addIcons(String[] codes, int... resIds) {
        for (int i = 0; i < codes.length; i++) {
            icons.put(codes[i], resIds[i]);
        }
    }

    /**
     * 表情码对应的图片，未知的表情码为0
     */
    public static int getIconId(String code) {
        Integer resId = icons.get(code);
        return resId == null ? 0 : resId;
    }

    /**
     * 把文字中的基本表情码替换为表情图片
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String s = spannable.toString();
        for (String emoji : EMOJIS) {
            for (int start = s.indexOf(emoji); start >= 0; start = s.indexOf(emoji, start + emoji.length())) {
                spannable.setSpan(new ImageSpan(context, getIconId(emoji)), start, start + emoji.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 挖豆表情或动态表情的名称，不是这两种表情时为null
     */
    public static String getGifEmotionName(String text) {
        if (text == null || !icons.containsKey(text) || !(text.startsWith("[%") || text.startsWith("[#"))) {
            return null;
        }
        return text.substring(2, text.length() - 2);
    }
}
