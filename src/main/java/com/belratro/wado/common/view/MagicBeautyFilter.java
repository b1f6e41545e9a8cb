package com.belratro.wado.common.view;

import android.opengl.GLES20;

import com.belratro.wado.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class MagicBeautyFilter extends GPUImageFilter {
    private static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";
    private int singleStepOffsetLocation;
    private int paramsLocation;

    public MagicBeautyFilter() {
        super(VERTEX_SHADER, OpenGlUtils.readRawText(R.raw.magic_beauty));
    }

    private void setTexelSize(final float w, final float h) {
        a(singleStepOffsetLocation, new float[]{2.0f / w, 2.0f / h});
    }

    // looks up the shader uniforms and applies the default beauty level
    @Override
    public void a() {
        super.a();
        singleStepOffsetLocation = GLES20.glGetUniformLocation(h(), "singleStepOffset");
        paramsLocation = GLES20.glGetUniformLocation(h(), "params");
        setBeautyLevel(2);
    }

    public void setBeautyLevel(int level) {
        switch (level) {
            case 1:
                c(paramsLocation, new float[]{1.0f, 1.0f, 0.15f, 0.15f});
                break;
            case 2:
                c(paramsLocation, new float[]{0.8f, 0.9f, 0.2f, 0.2f});
                break;
            case 3:
                c(paramsLocation, new float[]{0.6f, 0.8f, 0.25f, 0.25f});
                break;
            case 4:
                c(paramsLocation, new float[]{0.4f, 0.7f, 0.38f, 0.3f});
                break;
            case 5:
                c(paramsLocation, new float[]{0.33f, 0.63f, 0.4f, 0.35f});
                break;
            default:
                break;
        }
    }

    // output size changed: update the texel step offset
    @Override
    public void a(final int width, final int height) {
        super.a(width, height);
        setTexelSize(width, height);
    }

    @Override
    public void b() {
        super.b();
    }
}
