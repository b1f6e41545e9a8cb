/* Stand-in for the looping banner pager (no registry serves it): a PagerAdapter that repeats the
   app's getRealCount() pages many times over; page i shows getView(container, i % realCount). */
package loopingviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoopPagerAdapter extends PagerAdapter {
    // Kept moderate so that page * width stays well inside ViewPager's int scroll range.
    private static final int LOOPS = 300;

    private final RollPagerView pager;

    public LoopPagerAdapter(RollPagerView pager) {
        this.pager = pager;
    }

    protected abstract int getRealCount();

    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int real = getRealCount();
        return real < 2 ? real : real * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, toRealPosition(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (pager != null) {
            pager.onDataChanged(this);
        }
    }

    int toRealPosition(int position) {
        int real = getRealCount();
        return real == 0 ? 0 : position % real;
    }

    /** A page in the middle of the loops that shows real page 0. */
    int startPosition() {
        int real = getRealCount();
        if (real < 2) {
            return 0;
        }
        int middle = getCount() / 2;
        return middle - middle % real;
    }
}
