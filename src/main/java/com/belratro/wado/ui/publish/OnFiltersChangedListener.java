/*
 * Callback that carries a new pair of preview and capture filters.
 */
package com.belratro.wado.ui.publish;

import lorvotia.filterlib.GlFilter;

public interface OnFiltersChangedListener {
    void onFiltersChanged(GlFilter previewFilter, GlFilter capturesFilter);
}
