/* Stand-in for TourGuide (no registry serves it): the dimmed layer of a guide, kept only.
   The app calls its setters by the library's shrunk name a(...). */
package tourguide.tourguide;

import android.view.View;

public class Overlay {
    public enum Style { Rectangle }

    private int backgroundColor;
    private Style style;
    private View.OnClickListener onClickListener;

    /** Sets the overlay colour (ARGB). */
    public Overlay a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Sets the shape of the hole around the target. */
    public Overlay a(Style style) {
        this.style = style;
        return this;
    }

    /** Sets what a click on the overlay does. */
    public Overlay a(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
