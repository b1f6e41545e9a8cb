/*
 * Start runner's entry point (stand-in for a device): starts the backend stand-in, points the
 * app at it and runs the app from its launcher in Robolectric, following a steps file:
 *   type <id-name> <text> | click <id-name> | back | wait <ms> | shot <name>
 * Without a steps file it waits for the splash screen to pass. Screens go to target/screens/.
 */
package device;

import com.belratro.wado.model.rest.ApiConstants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.Ads;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static int port = 0;

    /**
     * Starts an empty backend stand-in and points the app's API and image urls at it. Within one
     * run it keeps its port, since the app keeps its REST client for the whole process.
     */
    public static Backend backend() throws Exception {
        Backend backend = Backend.start(port);
        port = backend.port();
        ApiConstants.apiBaseUrl = backend.baseUrl();
        ApiConstants.imageUrl = backend.imageUrl();
        ApiConstants.ossEndpoint = "http://localhost:" + backend.port();
        amap.AmapWebService.start();
        return backend;
    }

    /** A plain PNG picture, for the backend to serve. */
    public static byte[] png(int width, int height) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void run() throws Exception {
        Backend backend = backend();
        backend.images.put("landing.png", png(320, 480));
        Ads.addLandingAd(backend, null, backend.imageUrl() + "landing.png", "");
        String stepsFile = System.getProperty("steps");
        List<String> steps = stepsFile == null || stepsFile.isEmpty()
                ? Arrays.asList("shot start", "wait 6000", "shot after-splash")
                : Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8);
        Device device = new Device(new File("target/screens"));
        device.launch();
        for (String line : steps) {
            String[] step = line.trim().split("\\s+", 3);
            switch (step[0]) {
                case "type":
                    device.type(step[1], step.length > 2 ? step[2] : "");
                    break;
                case "click":
                    device.click(step[1]);
                    break;
                case "back":
                    device.back();
                    break;
                case "wait":
                    device.waitMs(Long.parseLong(step[1]));
                    break;
                case "shot":
                    device.shot(step[1]);
                    break;
                default:
                    break;
            }
        }
        backend.stop();
    }
}
