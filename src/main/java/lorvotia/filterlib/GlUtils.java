/*
 * Static GL helpers used by the filter code: creating the texture that FilterRenderer wraps in a
 * SurfaceTexture for camera frames, compiling shader source, uploading a bitmap into a texture,
 * and reading a raw resource into a string.
 */
package lorvotia.filterlib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GlUtils {
    /**
     * Generates one texture and sets its four filter and wrap parameters; the texture is still
     * bound on return.
     */
    public static int createOesTexture() {
        int[] videoTex = new int[1];
        GLES20.glGenTextures(1, videoTex, 0);
        GLES20.glBindTexture(36197, videoTex[0]);
        GLES20.glTexParameterf(36197, 10241, 9729.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        return videoTex[0];
    }

    public static int compileShader(int type, String shaderCode) {
        int mShader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(mShader, shaderCode);
        GLES20.glCompileShader(mShader);
        return mShader;
    }

    /**
     * With oldTexture -1, a new texture is generated and the whole bitmap is uploaded, sizing its
     * storage. Any other value reuses that texture and overwrites it from the origin with
     * texSubImage2D, so the bitmap must fit the size first uploaded. shouldRecycle frees the
     * bitmap after upload.
     */
    public static int loadTexture(Bitmap img, int oldTexture, boolean shouldRecycle) {
        int[] textures = new int[1];
        if (oldTexture == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, img, 0);
        } else {
            GLES20.glBindTexture(3553, oldTexture);
            GLUtils.texSubImage2D(3553, 0, 0, 0, img);
            textures[0] = oldTexture;
        }
        if (shouldRecycle) {
            img.recycle();
        }
        return textures[0];
    }

    /**
     * Appends '\n' after each line, so line endings become '\n' and the text always ends with one;
     * "a\r\nb" yields "a\nb\n". Returns null if reading fails.
     */
    public static String readRawResource(Resources r, int res) {
        InputStream inputStream = r.openRawResource(res);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder body = new StringBuilder();
        try {
            while (true) {
                String nextLine = bufferedReader.readLine();
                if (nextLine == null) {
                    break;
                }
                body.append(nextLine);
                body.append('\n');
            }
            return body.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
