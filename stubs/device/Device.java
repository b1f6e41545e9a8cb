/*
 * Start runner (stand-in for a device): drives the app inside Robolectric from its launcher,
 * under the app's own Application class. It follows every activity the app starts, types,
 * clicks or taps with a finger (in the popup window on top too), allows what the app asks permission
 * for, goes back and waits as a user would, prints each screen's visible texts or its views' places
 * and sizes, and saves it as a PNG.
 */
package device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

public class Device {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    private final File screens;
    private int shots = 0;
    private String lastClickId;
    private long lastClickTime;

    public Device(File screens) {
        this.screens = screens;
        screens.mkdirs();
    }

    /** Starts the launcher activity, as the home screen would. */
    public Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        start(intent);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (!stack.isEmpty() && stopped.add(stack.get(stack.size() - 1))) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(controller);
        controller.setup();
    }

    /** Runs the main looper for ms of app time, letting the network answer meanwhile. */
    public void waitMs(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Runs the app until the condition holds (as a user waits for an answer), at most ms of app time. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long ms) throws Exception {
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 50) {
            waitMs(50);
        }
        return condition.getAsBoolean();
    }

    /** Starts what the current activity started; drops finished activities. */
    private void follow() throws ClassNotFoundException {
        Activity activity = current();
        if (activity == null) {
            return;
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            next.setComponent(next.resolveActivity(activity.getPackageManager()));
        }
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(activity.getPackageName())) {
            start(next);
        } else if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            allow(activity, next);
        } else if (next != null) {
            System.out.println("   (outside the app: " + next + ")");
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() && stack.size() > 1) {
                stack.remove(i);
                if (!stopped.remove(controller)) {
                    controller.pause().stop();
                }
                controller.destroy();
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                if (i == stack.size() && stopped.remove(top)) {
                    top.restart().resume();
                }
            }
        }
    }

    /** Answers the activity's permission request as a user tapping Allow: what it asked is granted, and it hears so. */
    private static void allow(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(activity.getApplication()).grantPermissions(names);
        // PackageManager.PERMISSION_GRANTED is 0
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** Ends the app as a user closing it would: its activities are destroyed, so their presenters leave the event bus. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            try {
                controller.pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // a covered activity is stopped already
            }
            try {
                controller.destroy();
            } catch (RuntimeException alreadyDestroyed) {
                // nothing left to end
            }
        }
        stack.clear();
        stopped.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public View find(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = null;
        // a popup window shown on top is what a finger reaches first
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            view = popup.getContentView().findViewById(id);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /**
     * Taps the middle of a view with a finger, as a phone delivers it: down and up at that point of
     * its window. Fails when the view has no size, lies off the screen or the touch reaches another view.
     */
    public void tap(String idName) throws Exception {
        tap(find(idName));
    }

    /** Taps the middle of the view, as {@link #tap(String)}. */
    public void tap(View view) throws Exception {
        String idName = name(view);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.isShown()) {
            throw new AssertionError(idName + " is " + view.getWidth() + "x" + view.getHeight() + " px or hidden");
        }
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(idName + " is off the screen at " + x + "," + y);
        }
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        List<View> reached = new ArrayList<>();
        for (View on = root; on != null; on = touchTarget(on)) {
            reached.add(on);
        }
        if (!reached.contains(view)) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
            throw new AssertionError("a touch on " + idName + " reaches " + name(reached.get(reached.size() - 1)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        waitMs(500);
    }

    /** The child of a view group that took the touch going on, or null. */
    private static View touchTarget(View view) throws ReflectiveOperationException {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        Object target = first.get(view);
        if (target == null) {
            return null;
        }
        java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
        child.setAccessible(true);
        return (View) child.get(target);
    }

    /** The view's class and, where it has one, its id's name. */
    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        try {
            return view.getId() == View.NO_ID ? name : name + "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return name;
        }
    }

    /** The windows the user sees, bottom first: the current screen, then its dialog and popup window if shown. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(current().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            windows.add(popup.getContentView().getRootView());
        }
        return windows;
    }

    /** Prints each shown view of the screen (its dialog and popup on top too) with its place and size. */
    public void layout() {
        for (View window : windows()) {
            print(window, "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        System.out.println(indent + name(view) + " " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    public void type(String idName, String text) throws Exception {
        ((EditText) find(idName)).setText(text);
        waitMs(50);
    }

    /** Taps a view; a user taps the same one again only after a moment (the app drops quicker repeats). */
    public void click(String idName) throws Exception {
        long gap = 850 - (System.currentTimeMillis() - lastClickTime);
        if (idName.equals(lastClickId) && gap > 0) {
            Thread.sleep(gap);
            waitMs(gap);
        }
        lastClickId = idName;
        lastClickTime = System.currentTimeMillis();
        find(idName).performClick();
        waitMs(500);
    }

    /**
     * Answers what the current activity last started for a result outside the app (camera, album)
     * as that app would: otherApp works on the request and gives the result data; RESULT_OK.
     */
    public void answer(java.util.function.Function<Intent, Intent> otherApp) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(current()).getNextStartedActivityForResult();
        if (request == null) {
            throw new IllegalStateException("nothing asked for a result on " + current().getClass().getSimpleName());
        }
        shadowOf(current()).receiveResult(request.intent, Activity.RESULT_OK, otherApp.apply(request.intent));
        waitMs(500);
    }

    public void back() throws Exception {
        current().onBackPressed();
        waitMs(500);
    }

    /** The visible texts of the current screen, its dialog and its last toast. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null) {
                texts.add("toast: " + text);
            } else if (toast.getView() != null) {
                List<String> toastTexts = new ArrayList<>();
                collect(toast.getView(), toastTexts);
                texts.add("toast: " + String.join(" ", toastTexts));
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (text.isEmpty() && textView.getHint() != null) {
                text = "(" + textView.getHint() + ")";
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * A phone draws every frame, so a view the app removed is off its screen once its exit animation
     * has run; nothing draws here meanwhile, so such views are dropped before the picture.
     */
    private static void dropLeaving(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.clearDisappearingChildren();
            for (int i = 0; i < group.getChildCount(); i++) {
                dropLeaving(group.getChildAt(i));
            }
        }
    }

    /** Prints the screen's texts and saves it as target/screens/NN-name.png. */
    public File shot(String name) throws IOException {
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        dropLeaving(root);
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " (" + file.getName() + ")");
        for (String text : texts()) {
            System.out.println("   " + text);
        }
        return file;
    }
}
