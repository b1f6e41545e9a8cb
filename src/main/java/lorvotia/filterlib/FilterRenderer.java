/*
 * Draws a texture as a full-screen quad through a swappable GlFilter program. The texture comes
 * from either a camera preview or a single bitmap rendered offscreen. Callers on any thread queue
 * GL work with runOnDraw, and onDrawFrame runs that queue on the GL thread before it latches the
 * latest SurfaceTexture image and calls drawTexture. setupRendering, run from a queued task,
 * builds the vertex, index and texture-coordinate buffers and initialises the filter, so any
 * setTextureCoords task must run after it.
 */
package lorvotia.filterlib;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import lorvotia.filterlib.GlFilter;

public class FilterRenderer implements GLSurfaceView.Renderer {
    private FloatBuffer vertexBuffer;
    int viewWidth;
    Camera camera = null;
    SurfaceTexture surfaceTexture = null;
    private final int vertexStride = 8;
    private ShortBuffer indexBuffer = null;
    private int positionHandle = 0;
    private int texCoordHandle = 0;
    /**
     * Draws the four corners of vertexCoords as two triangles, 0-1-2 and 0-2-3, which together
     * cover the quad.
     */
    private short[] drawOrder = {0, 1, 2, 0, 2, 3};
    /**
     * Id of the texture behind surfaceTexture; -1 when none exists, as after release.
     */
    int surfaceTextureId = -1;
    GlFilter filter = null;
    int program = 0;
    private int textureId = 0;
    FloatBuffer textureBuffer = null;
    int viewHeight;
    /**
     * Quad spanning clip space from -1 to 1, two floats per corner: top-left, bottom-left,
     * bottom-right, top-right.
     */
    static float[] vertexCoords = {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
    private final LinkedList<Runnable> runQueue = new LinkedList<>();
    GLSurfaceView glView = null;

    public FilterRenderer(GlFilter filter) {
        this.filter = filter;
    }

    /**
     * Runs tasks in FIFO order while holding the queue lock. A task that queues another, as
     * setupRendering does through setTextureCoords, extends the same pass, and other threads
     * calling runOnDraw wait until the pass ends.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    /**
     * Filters one bitmap offscreen at the bitmap's own size. The queued task loads it into a new
     * texture (-1 makes loadTexture generate one) and wraps that texture in a SurfaceTexture so
     * onDrawFrame will draw it. With shouldRecycle the input is recycled right after upload and
     * must not be used again.
     */
    public synchronized Bitmap processBitmap(final Bitmap bitmap, final boolean shouldRecycle) {
        final OffscreenRenderer offscreen = new OffscreenRenderer(bitmap.getWidth(), bitmap.getHeight());
        offscreen.attachRenderer(this);
        runOnDraw(
                new Runnable() {
                    @Override
                    public void run() {
                        FilterRenderer.this.surfaceTextureId = GlUtils.loadTexture(bitmap, -1, shouldRecycle);
                        FilterRenderer.this.surfaceTexture = new SurfaceTexture(FilterRenderer.this.surfaceTextureId);
                        FilterRenderer.this.setupRendering(FilterRenderer.this.surfaceTextureId);
                    }
                }
        );
        Bitmap output = offscreen.getBitmap();
        offscreen.release();
        return output;
    }

    /**
     * The texture is deleted on the GL thread and a frame is requested so the task runs; glView
     * must already be set by attachView, or this throws.
     */
    public void release() {
        runOnDraw(
                new Runnable() {
                    @Override
                    public void run() {
                        int[] textures = {FilterRenderer.this.surfaceTextureId};
                        GLES20.glDeleteTextures(1, textures, 0);
                        FilterRenderer.this.surfaceTextureId = -1;
                    }
                }
        );
        this.glView.requestRender();
    }

    public void setupRendering(int textureId) {
        this.textureId = textureId;
        // GL reads direct, native-order buffers from outside the Java heap; position(0) rewinds
        // each buffer after filling so reads start at the beginning.
        ByteBuffer bb_algo1 = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        bb_algo1.order(ByteOrder.nativeOrder());
        this.vertexBuffer = bb_algo1.asFloatBuffer();
        this.vertexBuffer.put(vertexCoords);
        this.vertexBuffer.position(0);
        ByteBuffer dlb = ByteBuffer.allocateDirect(this.drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        this.indexBuffer = dlb.asShortBuffer();
        this.indexBuffer.put(this.drawOrder);
        this.indexBuffer.position(0);
        // 32 bytes hold eight floats, one u,v pair per corner; the values arrive later from a
        // queued setTextureCoords task.
        ByteBuffer tb = ByteBuffer.allocateDirect(32);
        tb.order(ByteOrder.nativeOrder());
        this.textureBuffer = tb.asFloatBuffer();
        // Without a camera the source is a bitmap
        if (this.camera == null) {
            // This only queues the update, but setupRendering itself runs inside runAll, so the
            // task still runs before this frame draws.
            setTextureCoords(TextureCoords.BITMAP);
        }
        this.filter.init();
        this.program = this.filter.getProgram();
    }

    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        if (this.filter != null) {
            this.filter.setSize(width, height);
        }
    }

    /**
     * The queued setup creates the texture and SurfaceTexture, points the camera preview at them
     * and starts the preview, and each new frame requests a render. The coordinate update below is
     * queued after that task, so by FIFO order textureBuffer already exists when it runs. An
     * IOException is only printed, and the preview still starts.
     */
    public void startCamera(final Camera camera, boolean offScreen) {
        this.camera = camera;
        runOnDraw(
                new Runnable() {
                    @Override
                    public void run() {
                        FilterRenderer.this.surfaceTextureId = GlUtils.createOesTexture();
                        FilterRenderer.this.surfaceTexture = new SurfaceTexture(FilterRenderer.this.surfaceTextureId);
                        FilterRenderer.this.setupRendering(FilterRenderer.this.surfaceTextureId);
                        FilterRenderer.this.surfaceTexture.setOnFrameAvailableListener(
                                new SurfaceTexture.OnFrameAvailableListener() {
                                    @Override
                                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                                        if (FilterRenderer.this.glView != null) {
                                            FilterRenderer.this.glView.requestRender();
                                        }
                                    }
                                }
                        );
                        try {
                            FilterRenderer.this.camera.setPreviewTexture(FilterRenderer.this.surfaceTexture);
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                        FilterRenderer.this.camera.startPreview();
                    }
                }
        );
        if (!offScreen) {
            setTextureCoords(TextureCoords.CAMERA);
        } else {
            setTextureCoords(TextureCoords.CAMERA_OFFSCREEN);
        }
        if (this.glView != null) {
            this.glView.requestRender();
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceCreated(GL10 unused, EGLConfig eglConfig) {
    }

    /**
     * GLSurfaceView requires setEGLContextClientVersion before setRenderer; the first requested
     * frame lets already queued tasks run.
     */
    public void attachView(GLSurfaceView glView) {
        this.glView = glView;
        glView.setEGLContextClientVersion(2);
        this.glView.setRenderer(this);
        this.glView.setRenderMode(0);
        this.glView.requestRender();
    }

    protected void runOnDraw(Runnable runnable) {
        synchronized (this.runQueue) {
            this.runQueue.add(runnable);
        }
    }

    /**
     * Passing the current filter does nothing, so it is never released and re-initialised.
     * Otherwise, on the GL thread, the old filter is released before the new one is initialised,
     * and the stored view size is applied again.
     */
    public void setFilter(final GlFilter filter) {
        if (filter == this.filter) {
            return;
        }
        runOnDraw(
                new Runnable() {
                    @Override
                    public void run() {
                        GlFilter oldFilter = FilterRenderer.this.filter;
                        FilterRenderer.this.filter = filter;
                        if (oldFilter != null) {
                            oldFilter.release();
                        }
                        FilterRenderer.this.filter.init();
                        FilterRenderer.this.program = FilterRenderer.this.filter.getProgram();
                        GLES20.glUseProgram(FilterRenderer.this.program);
                        FilterRenderer.this.filter.setSize(FilterRenderer.this.viewWidth, FilterRenderer.this.viewHeight);
                    }
                }
        );
    }

    /**
     * The array should hold eight floats to fill textureBuffer, and put throws on more. The buffer
     * must already exist from setupRendering.
     */
    public void setTextureCoords(final float[] textureCoords) {
        runOnDraw(
                new Runnable() {
                    @Override
                    public void run() {
                        FilterRenderer.this.textureBuffer.clear();
                        FilterRenderer.this.textureBuffer.put(textureCoords);
                        FilterRenderer.this.textureBuffer.position(0);
                    }
                }
        );
    }

    /**
     * The program must declare attributes named vPosition and inputTextureCoordinate, which are
     * looked up on every draw. onPreDraw runs before the texture is bound and onPostDraw after it.
     * isOesTexture picks the bind target.
     */
    public void drawTexture() {
        GLES20.glUseProgram(this.program);
        this.filter.onPreDraw();
        GLES20.glActiveTexture(33984);
        if (this.filter.isOesTexture()) {
            GLES20.glBindTexture(36197, this.textureId);
        } else {
            GLES20.glBindTexture(3553, this.textureId);
        }
        this.filter.onPostDraw();
        this.positionHandle = GLES20.glGetAttribLocation(this.program, "vPosition");
        GLES20.glEnableVertexAttribArray(this.positionHandle);
        GLES20.glVertexAttribPointer(this.positionHandle, 2, 5126, false, 8, this.vertexBuffer);
        this.texCoordHandle = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(this.texCoordHandle);
        GLES20.glVertexAttribPointer(this.texCoordHandle, 2, 5126, false, 8, this.textureBuffer);
        GLES20.glDrawElements(4, this.drawOrder.length, 5123, this.indexBuffer);
        GLES20.glDisableVertexAttribArray(this.positionHandle);
        GLES20.glDisableVertexAttribArray(this.texCoordHandle);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onDrawFrame(GL10 unused) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16640);
        runAll(this.runQueue);
        if (this.surfaceTexture != null) {
            this.surfaceTexture.updateTexImage();
            drawTexture();
        }
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        setSize(width, height);
    }
}
