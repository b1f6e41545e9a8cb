/*
 * Stand-in for the phone's camera (android.hardware.Camera), on top of Robolectric's camera: the
 * shutter hands the JPEG callback a real picture of the preview's size, as the lens would see a
 * plain scene outside (sky, sun, field), so that the picture decodes on any graphics mode.
 */
package device;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@Implements(Camera.class)
public class ShadowCamera extends org.robolectric.shadows.ShadowCamera {

    @RealObject
    private Camera real;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            Camera.Size size = getParameters().getPreviewSize();
            jpeg.onPictureTaken(scene(size.width, size.height), real);
        }
    }

    /** A JPEG of the scene: a sky fading to the horizon, the sun, and a field below. */
    private static byte[] scene(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int horizon = height * 3 / 5;
        g.setPaint(new GradientPaint(0, 0, new Color(70, 130, 200), 0, horizon, new Color(190, 220, 245)));
        g.fillRect(0, 0, width, horizon);
        g.setColor(new Color(250, 210, 90));
        g.fillOval(width * 2 / 3, height / 8, height / 5, height / 5);
        g.setColor(new Color(90, 150, 70));
        g.fillRect(0, horizon, width, height - horizon);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
