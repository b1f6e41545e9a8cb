/* Stand-in for the looping banner pager (no registry serves it): page-scroll callback given to
   RollPagerView.setAdapter; the shrunk name `f` stays because app code implements it by that name.
   a(position, offset, offsetPixels) gets the real (non-looped) page position. */
package loopingviewpager;

public interface f {
    void a(int position, float offset, int offsetPixels);
}
