/*
 * Relays a completed ripple on the header's event view to the adapter's header click listener,
 * passing that view. It expects setHeaderClickListener to have been called before a tap.
 */
package com.belratro.wado.ui.discover;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class EventRippleListener implements OnRippleCompleteListener {
    final DiscoverHomeAdapter adapter;
    final DiscoverHomeAdapterViewHolder holder;

    EventRippleListener(DiscoverHomeAdapter adapter, DiscoverHomeAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The listener is read from the adapter at tap time, so it reflects the latest setter
        // call.
        adapter.headerClickListener.onClick(holder.mEvent);
    }
}
