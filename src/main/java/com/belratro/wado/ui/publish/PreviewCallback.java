/*
 * Lists the events a preview overlay reports to its host. The listeners in this package call
 * onZoom, onDrag and onItemAction.
 */
package com.belratro.wado.ui.publish;

public interface PreviewCallback {
    void onZoom(float zoom);

    void onRegionCleared();

    void onTap();

    void onDrag(float centerX, float centerY);

    void onItemSelected(int type);

    void onItemAction(int type, String data);
}
