package lorvotia.filterlib;

/**
 * Texture coordinates for FilterRenderer's quad, whose vertices are
 * top-left, bottom-left, bottom-right, top-right.
 */
public class TextureCoords {
    /** A bitmap as it is: its first row at the top. */
    public static final float[] BITMAP = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f};
    /** The back camera's landscape frame turned 90 degrees clockwise. */
    public static final float[] CAMERA = {0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
    /** The front camera's frame turned 90 degrees counter-clockwise and mirrored. */
    public static final float[] CAMERA_OFFSCREEN = {1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
}
