package com.belratro.wado.ui.publish;

import com.belratro.wado.model.models.FilterThumbnailBean;
import com.belratro.wado.ui.photo.filter.FilterSelectListener;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import lorvotia.filterlib.GlFilter;

class FilterChoiceDialogClosure implements FilterSelectListener {
    final FilterChoiceDialog dialog;

    FilterChoiceDialogClosure(FilterChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFilterSelected(final int pos) {
        if (!ConstellationUtils.isRapidTap() && !((FilterThumbnailBean)this.dialog.thumbnails.get(pos)).isSelect()) {
            this.dialog.selectThumbnail(pos);
            this.dialog.updateBeautyLevelUi(0, false);
            if (this.dialog.listener != null) {
                this.dialog.listener.onFiltersChanged((GlFilter)this.dialog.assetFilters.get(pos), (GlFilter)this.dialog.secondaryFilters.get(pos));
            }

            EventTracker.trackEvent("clickCountFormal", "clickPlace", "发布话题_选择滤镜_滤镜选择_" + ((FilterThumbnailBean)this.dialog.thumbnails.get(pos)).getFilterName());
            EventTracker.trackEvent("filterChooseCount", "filterChoose", "滤镜_" + ((FilterThumbnailBean)this.dialog.thumbnails.get(pos)).getFilterName());
        }

    }
}
