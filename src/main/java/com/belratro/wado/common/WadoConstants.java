/*
 * Fixed integer lookup tables filled once by the static initializer when the class is first
 * loaded. Each table lives behind a final reference but is itself a mutable collection, so other
 * code can still add to it or change it.
 */
package com.belratro.wado.common;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WadoConstants
{


    public static final int[] colorValues = { -30359, -10240534,
                -231069, -19351, -8032324
        };
    public static final SparseArray<Integer> colorIndexMap = new SparseArray();
    public static final SparseArray<Integer> colorNameMap = new SparseArray();

    public static final Map<Integer, Integer>[] tagMaps = new HashMap[3];

    public static final SparseArray<Integer> sexIconMap = new SparseArray();

    public static final SparseArray<Integer> vipIconMap = new SparseArray();

    public static final SparseArray<Integer> levelIconMap = new SparseArray();
    public static final SparseArray<Integer> statusIconMap = new SparseArray();

    public static final List<Integer> avatarResIds = new ArrayList();

    static {
        // vipIconMap keys are 0 and the powers of two from 1 to 128, so a combined key such as 3
        // finds no entry and SparseArray.get returns null.
        vipIconMap.put(0, 2131099800);
        vipIconMap.put(2, 2131099806);
        vipIconMap.put(1, 2131099805);
        vipIconMap.put(4, 2131099804);
        vipIconMap.put(8, 2131099808);
        vipIconMap.put(16, 2131099807);
        vipIconMap.put(32, 2131099803);
        vipIconMap.put(128, 2131099801);
        vipIconMap.put(64, 2131099802);
        // levelIconMap has keys 1, 2, 4 and 8 only; any other key returns null from get.
        levelIconMap.put(8, 2131100393);
        levelIconMap.put(2, 2131100394);
        levelIconMap.put(4, 2131100395);
        levelIconMap.put(1, 2131100386);
        // statusIconMap covers the consecutive keys 0 to 6; any other key returns null from get.
        statusIconMap.put(0, 2131100347);
        statusIconMap.put(1, 2131100072);
        statusIconMap.put(2, 2131100421);
        statusIconMap.put(3, 2131100429);
        statusIconMap.put(4, 2131100396);
        statusIconMap.put(5, 2131099999);
        statusIconMap.put(6, 2131100219);

        // Eight entries, so valid indexes are 0 to 7, and get(8) throws IndexOutOfBoundsException.
        avatarResIds.add(2131100109);
        avatarResIds.add(2131100110);
        avatarResIds.add(2131100111);
        avatarResIds.add(2131100112);
        avatarResIds.add(2131100113);
        avatarResIds.add(2131100114);
        avatarResIds.add(2131100115);
        avatarResIds.add(2131100116);
    }

    /**
     * A comma-separated string of 24 tags that also ends with a comma; String.split(",") drops the
     * trailing empty element and yields 24 items. The field is not final, so it can be replaced at
     * runtime.
     */
    public static String defaultTagList = "颜值爆表,暖男,宅宅宅,八块腹肌,安静的美男子,逗逼,吃吃吃吃货,孤独患者,文艺范儿,自拍控,软妹纸,女汉子,起床困难户,一直在路上,不睡起来high,运动达人,LOL,没有音乐会死,漫迷,车友,猫奴狗仆,摄影爱好者,电影迷,美剧控,";
}
