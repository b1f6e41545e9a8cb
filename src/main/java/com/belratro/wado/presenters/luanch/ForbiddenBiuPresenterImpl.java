/*
 * Turns an end time text into the whole seconds left from now and formats such a count as short
 * display text; no view state is kept.
 */
package com.belratro.wado.presenters.luanch;

import com.belratro.wado.views.launch.ForbiddenBiuView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForbiddenBiuPresenterImpl implements ForbiddenBiuPresenter {

	public ForbiddenBiuPresenterImpl(ForbiddenBiuView view){
		attachView(view);
	}
	
	@Override
	public void detach() {
		
	}

	public void attachView(ForbiddenBiuView view) {

	}

	@Override
	public long parseRemainingSeconds(String time) {
		// Stays -1 if the text does not match yyyy-MM-dd HH:mm:ss; a past end time gives zero or
		// less.
		long d = -1;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date end;
		try {
			end = sdf.parse(time);
			Date start = new Date();
			long diff = end.getTime() - start.getTime();
			d = diff/1000;
		} catch (ParseException e) {
		}
		
		return d;
	}

	@Override
	public String formatRemainingTime(long d) {
		if(d <=0){
			return "还要好久";
		}
		if(d < 60){
			return "剩余" + d + "秒";
		}
		if(d < 3600){
			return "剩余" + d / 60 + "分" + d % 60 + "秒";
		}
		if(d < 86400){
			// Example: 3725 seconds gives 1 hour and 125 / 60 = 2 minutes; seconds are dropped.
			return "剩余" + d / 3600 + "小时" + d % 3600 / 60 + "分";
		}
		return "剩余" + d / 86400 + "天" + d % 86400 / 3600 + "小时";
	}

}
