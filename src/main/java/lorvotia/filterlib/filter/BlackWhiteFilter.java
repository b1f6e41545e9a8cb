package lorvotia.filterlib.filter;

import android.content.Context;

import lorvotia.filterlib.GlFilter;

/** "黑白": luminance with a soft S-curve for contrast. */
public class BlackWhiteFilter extends GlFilter {
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    vec4 colour = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float luma = dot(colour.rgb, vec3(0.299, 0.587, 0.114));\n" +
            "    luma = smoothstep(0.0, 1.0, luma * 0.9 + 0.05);\n" +
            "    gl_FragColor = vec4(vec3(luma), colour.a);\n" +
            "}";

    /** The shader is inline: the context is not read. */
    public BlackWhiteFilter(Context context) {
        super(FRAGMENT_SHADER);
    }
}
