/*
 * A ripple callback that, unless the tap counts as rapid, passes the item at the captured
 * position, a target image width and true to collectActions.
 */
package com.belratro.wado.ui.hot;

import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

class TopicCategoryBigImageAdapterClosure10 implements OnRippleCompleteListener {
    final TopicCategoryBigImageAdapter adapter;
    final int position;

    TopicCategoryBigImageAdapterClosure10(TopicCategoryBigImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView view) {
        // position is fixed when the closure is built, so getItem returns whatever item sits at
        // that index when the ripple ends.
        if (!ConstellationUtils.isRapidTap() && adapter.collectActions != null) {
            adapter.collectActions.onBiuStateChanged(adapter.getItem(position), ConstellationUtils.getTargetImageWidth(), true);
        }
    }
}
