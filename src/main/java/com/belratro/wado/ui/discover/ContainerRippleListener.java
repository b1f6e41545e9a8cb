/*
 * Relays a completed ripple on a content row's container to the adapter's item click listener. It
 * passes the row's root view and that view's tag, which bindItem sets to the row's own view
 * holder.
 */
package com.belratro.wado.ui.discover;

import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class ContainerRippleListener implements OnRippleCompleteListener {
    final DiscoverHomeAdapter adapter;
    final DiscoverHomeAdapterViewHolder holder;

    ContainerRippleListener(DiscoverHomeAdapter adapter, DiscoverHomeAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The listener is read at tap time and expects setItemClickListener to have been called.
        adapter.itemClickListener.onItemClick(holder.itemView, holder.itemView.getTag());
    }
}
