/*
 * Picks a random drawable resource id from one of three fixed pools, one method per pool, each
 * call drawing a uniform index with a fresh Random.
 */
package com.belratro.wado.common.view;

import com.belratro.wado.R;

import java.util.Random;

public class RandomResourcePicker {
    /**
     * Primary pool of 20 ids; their order does not affect the uniform pick.
     */
    private static int []randomIdsPrimary= new int[] {
            R.drawable.common_kanla_01 ,
            R.drawable.common_kanla_12 ,
            R.drawable.common_kanla_14 ,
            R.drawable.common_kanla_15 ,
            R.drawable.common_kanla_16 ,
            R.drawable.common_kanla_17 ,
            R.drawable.common_kanla_18 ,
            R.drawable.common_kanla_19 ,
            R.drawable.common_kanla_20 ,
            R.drawable.common_kanla_02 ,
            R.drawable.common_kanla_03 ,
            R.drawable.common_kanla_04 ,
            R.drawable.common_kanla_05 ,
            R.drawable.common_kanla_06 ,
            R.drawable.common_kanla_07 ,
            R.drawable.common_kanla_08 ,
            R.drawable.common_kanla_09 ,
            R.drawable.common_kanla_10,
            R.drawable.common_kanla_11 ,
            R.drawable.common_kanla_13 ,

    };
    /**
     * Secondary pool of 11 ids.
     */
    private  static int []randomIdsSecondary = new int[]{
            R.drawable.common_kanla_46,
            R.drawable.common_kanla_49,
            R.drawable.common_kanla_50,
            R.drawable.common_kanla_51,
            R.drawable.common_kanla_52,
            R.drawable.common_kanla_53,
            R.drawable.common_kanla_54,
            R.drawable.common_kanla_55,
            R.drawable.common_kanla_56,
            R.drawable.common_kanla_47,
            R.drawable.common_kanla_48,
    };

    /**
     * Tertiary pool of 11 ids.
     */
    private  static int []randomIdsTertiary = new int[]{
            R.drawable.common_kanla_197,
            R.drawable.common_kanla_200,
            R.drawable.common_kanla_201,
            R.drawable.common_kanla_202,
            R.drawable.common_kanla_203,
            R.drawable.common_kanla_204,
            R.drawable.common_kanla_205,
            R.drawable.common_kanla_206,
            R.drawable.common_kanla_207,
            R.drawable.common_kanla_198,
            R.drawable.common_kanla_199,
    };

    /**
     * Returns one of the 20 primary ids with equal probability; a new Random is created on every
     * call.
     */
    public static int randomPrimaryId(){
        Random  random = new Random();
        int index = random.nextInt(randomIdsPrimary.length);
        return randomIdsPrimary[index];
    }
    /**
     * Same scheme as randomPrimaryId, over the 11 secondary ids.
     */
    public static int randomSecondaryId(){
        Random  random = new Random();
        int index = random.nextInt(randomIdsSecondary.length);
        return randomIdsSecondary[index];
    }

    /**
     * Same scheme, over the 11 tertiary ids.
     */
    public static int randomTertiaryId(){
        Random random = new Random();
        int index = random.nextInt(randomIdsTertiary.length);
        return randomIdsTertiary[index];
    }
}
