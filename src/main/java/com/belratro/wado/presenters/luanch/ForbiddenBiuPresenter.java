/*
 * Contract for turning an end time text into seconds left and a seconds count into display text.
 */
package com.belratro.wado.presenters.luanch;

import com.belratro.wado.presenters.Presenter;
import com.belratro.wado.views.launch.ForbiddenBiuView;

public interface ForbiddenBiuPresenter extends Presenter<ForbiddenBiuView>{

	long parseRemainingSeconds(String time);
	
	String formatRemainingTime(long seconds);
	
}
