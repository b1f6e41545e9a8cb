/*
 * Receives the stages of a share, start, completion, error or cancel, each tagged with the
 * platform name.
 */
package com.belratro.wado.ui.widget;

public interface ShareCallback {
	void onShareStart(String platform);
	void onShareComplete(String platform);
	void onShareError(String platform, String message);
	void onShareCancel(String platform);

}
