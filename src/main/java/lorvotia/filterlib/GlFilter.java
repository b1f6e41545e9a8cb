package lorvotia.filterlib;

import android.opengl.GLES20;

/**
 * A pass-through filter: one GLES20 program drawn by {@link FilterRenderer}.
 * Subclasses give their own fragment shader, which reads the frame from
 * {@code uniform sampler2D inputImageTexture} at {@code textureCoordinate}.
 * Until {@link #prepare()} is called the frame is the camera's external (OES) texture.
 */
public class GlFilter {
    private static final String VERTEX_SHADER = "" +
            "attribute vec4 vPosition;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = vPosition;\n" +
            "    textureCoordinate = inputTextureCoordinate;\n" +
            "}";
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    private final String fragmentShader;
    private boolean oesTexture = true;
    protected int program;
    protected int width;
    protected int height;

    public GlFilter() {
        this(FRAGMENT_SHADER);
    }

    protected GlFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /** Makes this filter read a bitmap (GL_TEXTURE_2D) instead of the camera preview. */
    public GlFilter prepare() {
        oesTexture = false;
        return this;
    }

    /** A pass-through filter for bitmaps. */
    public GlFilter copy() {
        return new GlFilter().prepare();
    }

    public boolean isOesTexture() {
        return oesTexture;
    }

    /** Builds the program in the current GL context; called again for every new context. */
    public void init() {
        String source = fragmentShader;
        if (oesTexture) {
            source = "#extension GL_OES_EGL_image_external : require\n"
                    + source.replace("uniform sampler2D inputImageTexture", "uniform samplerExternalOES inputImageTexture");
        }
        int vertexShader = GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int pixelShader = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, source);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(pixelShader);
        onInit();
    }

    /** Called after the program is linked: create textures etc. */
    protected void onInit() {
    }

    public int getProgram() {
        return program;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Called with the program in use, before the frame texture is bound to unit 0. */
    public void onPreDraw() {
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
    }

    /** Called after the frame texture is bound, before drawing. */
    public void onPostDraw() {
    }

    public void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
    }
}
