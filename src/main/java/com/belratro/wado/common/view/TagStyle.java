/*
 * Plain holder of tag appearance values, filled per mode by TagSelector.
 */
package com.belratro.wado.common.view;

public class TagStyle {
    public int[] colors;
    public float textSize;
    public int textColor;
    public int margin;
    public int height;
}
