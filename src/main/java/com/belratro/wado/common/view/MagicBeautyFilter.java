/*
 * A GPUImage filter that pairs a pass-through vertex shader with a fragment shader loaded from the
 * raw resource magic_beauty. onInit looks up the shader's singleStepOffset and params uniforms and
 * applies level 2. onOutputSizeChanged then supplies the texel step for the output size. The
 * shader source is read in the constructor through the application context.
 */
package com.belratro.wado.common.view;

import android.opengl.GLES20;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import lorvotia.filterlib.GlUtils;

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
        super(VERTEX_SHADER, GlUtils.readRawResource(WadoApplication.getContext().getResources(), R.raw.magic_beauty));
    }

    /**
     * The step is two texels per axis, so a 720 x 1280 output gives about 0.00278 and 0.00156.
     */
    private void setTexelSize(final float w, final float h) {
        setFloatVec2(singleStepOffsetLocation, new float[]{2.0f / w, 2.0f / h});
    }

    // looks up the shader uniforms and applies the default beauty level
    @Override
    public void onInit() {
        super.onInit();
        singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
        paramsLocation = GLES20.glGetUniformLocation(getProgram(), "params");
        setBeautyLevel(2);
    }

    /**
     * Levels 1 to 5 write fixed four-value sets to the params uniform; any other level changes
     * nothing and keeps the previous values. paramsLocation must already have been set by onInit.
     */
    public void setBeautyLevel(int level) {
        switch (level) {
            case 1:
                setFloatVec4(paramsLocation, new float[]{1.0f, 1.0f, 0.15f, 0.15f});
                break;
            case 2:
                setFloatVec4(paramsLocation, new float[]{0.8f, 0.9f, 0.2f, 0.2f});
                break;
            case 3:
                setFloatVec4(paramsLocation, new float[]{0.6f, 0.8f, 0.25f, 0.25f});
                break;
            case 4:
                setFloatVec4(paramsLocation, new float[]{0.4f, 0.7f, 0.38f, 0.3f});
                break;
            case 5:
                setFloatVec4(paramsLocation, new float[]{0.33f, 0.63f, 0.4f, 0.35f});
                break;
            default:
                break;
        }
    }

    // output size changed: update the texel step offset
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        setTexelSize(width, height);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
