/* Stand-in for TourGuide (no registry serves it): shows nothing; playing on a view only records the
   target(s), and cleaning up forgets them. The app calls it by the library's shrunk names:
   static a(Activity) = with, a(...) builders (return this), a(View...) = playOn, a() = cleanUp. */
package tourguide.tourguide;

import android.app.Activity;
import android.view.View;

public class TourGuide {
    public enum Technique { Click }

    private final Activity activity;
    private Technique technique;
    private ToolTip toolTip;
    private Overlay overlay;
    private View target;
    private View secondTarget;
    private int delayMillis;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    /** with(activity): starts a guide. */
    public static TourGuide a(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide a(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide a(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide a(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** playOn(target): records the target. */
    public TourGuide a(View target) {
        return a(target, null, 0);
    }

    /** playOn two views (shown after a delay in the real library): records both. */
    public TourGuide a(View target, View secondTarget, int delayMillis) {
        this.target = target;
        this.secondTarget = secondTarget;
        this.delayMillis = delayMillis;
        return this;
    }

    /** cleanUp(): forgets the targets. */
    public void a() {
        target = null;
        secondTarget = null;
    }
}
