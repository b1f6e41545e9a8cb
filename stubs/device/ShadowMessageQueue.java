/*
 * Stand-in for the passing of time on a phone's main thread, on top of Robolectric's paused
 * message queue: its clock stands still while the app works, so a task that posts itself again
 * until some time has passed (a Scroller-driven animation such as ultra-ptr's header scroll) would
 * run forever. Here, once the same instant has brought many new tasks on the main thread, the
 * clock moves on a millisecond, as the app's work takes that long on a phone.
 */
package device;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@Implements(value = MessageQueue.class, isInAndroidSdk = false)
public class ShadowMessageQueue extends ShadowPausedMessageQueue {

    /** Tasks posted for the same instant after which a phone's clock would have moved on. */
    private static final int TASKS_PER_MILLISECOND = 100;

    private static long instant;
    private static int tasks;

    @Implementation
    @Override
    protected boolean enqueueMessage(Message message, long when) {
        long now = SystemClock.uptimeMillis();
        if (when <= now && Looper.myLooper() == Looper.getMainLooper()) {
            if (now != instant) {
                instant = now;
                tasks = 0;
            } else if (++tasks >= TASKS_PER_MILLISECOND) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
        }
        return super.enqueueMessage(message, when);
    }
}
