/*
 * Holds integer constants, one for each array resource such as city lists and color sets, so code
 * can refer to each array by a fixed, distinct identifier.
 */
package com.belratro.wado;

public final class R$array {
    public static final int city_array = 0x7f0c0000;
    public static final int colors = 0x7f0c0001;
    public static final int gplus_colors = 0x7f0c0002;
    public static final int hot_city_array = 0x7f0c0003;
    public static final int pocket_background_colors = 0x7f0c0004;
    public static final int pocket_bar_colors = 0x7f0c0005;
    public static final int white_group = 0x7f0c0006;
}
