/* Stand-in for TourGuide (no registry serves it): the tip shown by a guide, kept only.
   The app calls it by the library's shrunk names: a(int) = image resource, b(int) = gravity. */
package tourguide.tourguide;

public class ToolTip {
    private int imageResource;
    private int gravity;

    /** Sets the tip's image resource. */
    public ToolTip a(int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    /** Sets where the tip sits next to the target (android.view.Gravity flags). */
    public ToolTip b(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
