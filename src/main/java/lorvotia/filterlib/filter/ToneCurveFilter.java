package lorvotia.filterlib.filter;

import android.opengl.GLES20;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import lorvotia.filterlib.GlFilter;

/** Applies the curves of a Photoshop .acv file through a 256x1 lookup texture. */
public class ToneCurveFilter extends GlFilter {
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D toneCurveTexture;\n" +
            "void main() {\n" +
            "    vec4 colour = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float r = texture2D(toneCurveTexture, vec2(colour.r, 0.0)).r;\n" +
            "    float g = texture2D(toneCurveTexture, vec2(colour.g, 0.0)).g;\n" +
            "    float b = texture2D(toneCurveTexture, vec2(colour.b, 0.0)).b;\n" +
            "    gl_FragColor = vec4(r, g, b, colour.a);\n" +
            "}";

    /** RGBA rows: for each input value, the red, green and blue outputs. */
    private final byte[] curveTable = new byte[256 * 4];
    private int curveTexture;

    public ToneCurveFilter() {
        super(FRAGMENT_SHADER);
        for (int i = 0; i < 256; i++) {
            curveTable[i * 4] = curveTable[i * 4 + 1] = curveTable[i * 4 + 2] = curveTable[i * 4 + 3] = (byte) i;
        }
    }

    /** Reads an .acv file: version, curve count, then per curve its (output, input) points; curves are RGB, R, G, B. */
    public void loadCurve(InputStream input) throws IOException {
        DataInputStream data = new DataInputStream(input);
        data.readShort();
        int count = data.readShort();
        int[][] curves = new int[4][];
        for (int c = 0; c < count; c++) {
            int points = data.readShort();
            float[] xs = new float[points];
            float[] ys = new float[points];
            for (int p = 0; p < points; p++) {
                ys[p] = data.readShort();
                xs[p] = data.readShort();
            }
            if (c < curves.length) {
                curves[c] = spline(xs, ys);
            }
        }
        for (int i = 0; i < 256; i++) {
            for (int channel = 0; channel < 3; channel++) {
                int value = curves[channel + 1] == null ? i : curves[channel + 1][i];
                curveTable[i * 4 + channel] = (byte) (curves[0] == null ? value : curves[0][value]);
            }
        }
    }

    /** Natural cubic spline through the points, sampled at 0..255 and clamped to 0..255. */
    private static int[] spline(float[] xs, float[] ys) {
        int n = xs.length;
        float[] second = new float[n];
        float[] u = new float[n];
        for (int i = 1; i < n - 1; i++) {
            float sig = (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            float p = sig * second[i - 1] + 2.0f;
            second[i] = (sig - 1.0f) / p;
            u[i] = (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6.0f * u[i] / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int i = n - 2; i >= 0; i--) {
            second[i] = second[i] * second[i + 1] + u[i];
        }
        int[] curve = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            float y;
            if (n < 2 || x <= xs[0]) {
                y = n == 0 ? x : ys[0];
            } else if (x >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (x > xs[k + 1]) {
                    k++;
                }
                float h = xs[k + 1] - xs[k];
                float a = (xs[k + 1] - x) / h;
                float b = (x - xs[k]) / h;
                y = a * ys[k] + b * ys[k + 1] + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6.0f;
            }
            curve[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return curve;
    }

    @Override
    protected void onInit() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        curveTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(curveTable));
    }

    @Override
    public void onPostDraw() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "toneCurveTexture"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void release() {
        GLES20.glDeleteTextures(1, new int[]{curveTexture}, 0);
        super.release();
    }
}
