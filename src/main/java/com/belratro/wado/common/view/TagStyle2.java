package com.belratro.wado.common.view;

/**
 * 标签样式（带背景、内边距与透明度），用于 {@link ViewHelper#fillTags}
 */
public class TagStyle2 extends TagStyle {
    /** 标签透明度，默认不透明 */
    public float alpha = 1.0F;
    /** 文字透明度，默认不透明 */
    public float textAlpha = 1.0F;
    public int backgroundRes;
    public int paddingHorizontal;
    public int paddingVertical;
    public float borderWidth;
    public int horizontalPadding;
    public int horizontalSpacing;
    public int verticalSpacing;
    public int tagHeight;
}
