/*
 * Stand-in for the GPU behind the app's filter renderer (lorvotia.filterlib.FilterRenderer): this
 * host has no EGL/OpenGL ES, so a bitmap drawn offscreen through the renderer's filter is worked
 * out on the CPU instead. The filter the app chose reaches the renderer as on a phone (setFilter);
 * processBitmap then applies what that filter's shader does for the pass-through (GlFilter),
 * black-and-white (BlackWhiteFilter) and tone-curve (ToneCurveFilter) shaders; the other shaders
 * (beauty, film, memory) are passed through unchanged. The camera preview is not drawn.
 */
package device;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import lorvotia.filterlib.FilterRenderer;
import lorvotia.filterlib.GlFilter;
import lorvotia.filterlib.filter.BlackWhiteFilter;
import lorvotia.filterlib.filter.ToneCurveFilter;

@Implements(FilterRenderer.class)
public class ShadowFilterRenderer {

    @RealObject
    private FilterRenderer real;

    @Implementation
    protected void setFilter(GlFilter filter) {
        ReflectionHelpers.setField(real, "filter", filter);
    }

    @Implementation
    protected synchronized Bitmap processBitmap(Bitmap bitmap, boolean shouldRecycle) {
        GlFilter filter = ReflectionHelpers.getField(real, "filter");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] curve = filter instanceof ToneCurveFilter ? ReflectionHelpers.<byte[]>getField(filter, "curveTable") : null;
        for (int i = 0; i < pixels.length; i++) {
            int a = pixels[i] >>> 24, r = (pixels[i] >> 16) & 0xff, g = (pixels[i] >> 8) & 0xff, b = pixels[i] & 0xff;
            if (filter instanceof BlackWhiteFilter) {
                float luma = (0.299f * r + 0.587f * g + 0.114f * b) / 255f * 0.9f + 0.05f;
                luma = Math.max(0f, Math.min(1f, luma));
                r = g = b = Math.round(luma * luma * (3f - 2f * luma) * 255f);
            } else if (curve != null) {
                r = curve[r * 4] & 0xff;
                g = curve[g * 4 + 1] & 0xff;
                b = curve[b * 4 + 2] & 0xff;
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        if (shouldRecycle) {
            bitmap.recycle();
        }
        return output;
    }
}
