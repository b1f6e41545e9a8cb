package lorvotia.filterlib.filter;

import android.content.res.Resources;
import android.opengl.GLES20;

import lorvotia.filterlib.GlFilter;

/** Skin smoothing: blends each pixel with its neighbours' average and brightens, more at higher levels (1 to 5). */
public class BeautyFilter extends GlFilter {
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec2 singleStepOffset;\n" +
            "uniform vec4 params;\n" +
            "void main() {\n" +
            "    vec4 centre = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 sum = centre.rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, 0.0)).rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(singleStepOffset.x, 0.0)).rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, singleStepOffset.y)).rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, singleStepOffset.y)).rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate + singleStepOffset).rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate - singleStepOffset).rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, -singleStepOffset.y)).rgb;\n" +
            "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(singleStepOffset.x, -singleStepOffset.y)).rgb;\n" +
            "    vec3 blurred = sum / 9.0;\n" +
            // smooth flat areas (skin) but keep edges, where the pixel differs much from the blur
            "    float edge = clamp(length(centre.rgb - blurred) * 8.0, 0.0, 1.0);\n" +
            "    vec3 colour = mix(blurred, centre.rgb, max(edge, params.x));\n" +
            "    colour = colour + params.z * 0.1 * (1.0 - colour);\n" +
            "    gl_FragColor = vec4(colour, centre.a);\n" +
            "}";
    private static final float[][] LEVEL_PARAMS = {
            {1.0f, 1.0f, 0.15f, 0.15f},
            {0.8f, 0.9f, 0.2f, 0.2f},
            {0.6f, 0.8f, 0.25f, 0.25f},
            {0.4f, 0.7f, 0.38f, 0.3f},
            {0.33f, 0.63f, 0.4f, 0.35f}};

    private final float[] params;

    /** The shader is inline: resources are not read. */
    public BeautyFilter(Resources resources, int level) {
        super(FRAGMENT_SHADER);
        params = LEVEL_PARAMS[Math.max(1, Math.min(level, LEVEL_PARAMS.length)) - 1];
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "singleStepOffset"),
                2.0f / Math.max(width, 1), 2.0f / Math.max(height, 1));
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "params"), 1, params, 0);
    }
}
