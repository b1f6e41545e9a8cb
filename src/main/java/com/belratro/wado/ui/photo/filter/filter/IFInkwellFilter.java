package com.belratro.wado.ui.photo.filter.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Instagram's Inkwell: black and white with lifted shadows and a gentle S-curve. */
public class IFInkwellFilter extends GPUImageFilter {
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    vec4 colour = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float luma = dot(colour.rgb, vec3(0.3, 0.6, 0.1));\n" +
            "    luma = mix(0.06, 0.98, smoothstep(0.0, 1.0, luma));\n" +
            "    gl_FragColor = vec4(vec3(luma), colour.a);\n" +
            "}";

    /** The shader is inline: the context is not read. */
    public IFInkwellFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
