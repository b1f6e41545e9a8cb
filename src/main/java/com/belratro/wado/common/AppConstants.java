/*
 * Holds shared static lookup data: a five-entry int palette and two SparseIntArrays that map small
 * int keys to drawable resource ids. The static blocks fill both maps once, when the class loads.
 * A comma-separated tag string completes the set.
 */
package com.belratro.wado.common;

import android.util.SparseIntArray;

import com.belratro.wado.R;

public class AppConstants {

    public static final int[] colorPalette = new int[]{0xffff8969, 0xff63bdea, 0xfffc7963, 0xffffb469, 0xff856fbc};
    /**
     * Keys are only 1, 2, 4 and 8, so any other key, such as 3, gets SparseIntArray's default of 0
     * from get(int).
     */
    public static final SparseIntArray iconResByType=new SparseIntArray();
    /**
     * Covers levels 0 through 6 only, so level 7 or a negative level gets 0 from get(int).
     */
    public static final SparseIntArray iconResByLevel=new SparseIntArray();

    static {
        iconResByType.put(8,R.drawable.ic_user_detail_switch_topic_3x);
        iconResByType.put(2,R.drawable.ic_user_detail_switch_follow_3x);
        iconResByType.put(4,R.drawable.ic_user_detail_switch_feed_3x);
        iconResByType.put(1,R.drawable.ic_user_detail_switch_share_3x);
    }
    static {
        iconResByLevel.put(0, R.drawable.ic_level_number_0_3x);
        iconResByLevel.put(1, R.drawable.ic_level_number_1_3x);
        iconResByLevel.put(2, R.drawable.ic_level_number_2_3x);
        iconResByLevel.put(3, R.drawable.ic_level_number_3_3x);
        iconResByLevel.put(4, R.drawable.ic_level_number_4_3x);
        iconResByLevel.put(5, R.drawable.ic_level_number_5_3x);
        iconResByLevel.put(6, R.drawable.ic_level_number_6_3x);
    }

    /**
     * Ends with a trailing comma, which String.split(",") drops, but a hand-written parser would
     * see an empty last entry.
     */
    public static String tagNames="颜值爆表,暖男,宅宅宅,八块腹肌,安静的美男子,逗逼,吃吃吃吃货,孤独患者,文艺范儿,自拍控,软妹纸,女汉子,起床困难户,一直在路上,不睡起来high,运动达人,LOL,没有音乐会死,漫迷,车友,猫奴狗仆,摄影爱好者,电影迷,美剧控,";

}
