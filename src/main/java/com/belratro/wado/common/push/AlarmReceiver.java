/*
 * Broadcast receiver that only logs: each broadcast is logged once, and one whose action is this
 * class's full-name string is logged again as an alarm; other actions add nothing.
 */
package com.belratro.wado.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belratro.wado.common.logger.AppLogger;

public class AlarmReceiver extends BroadcastReceiver {

	private static final String TAG = AlarmReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.info(TAG,"AlarmReceiver onreceive");
		if(intent.getAction().equals("com.belratro.wado.common.push.AlarmReceiver")){
			AppLogger.info(TAG,"wado alarm.");
			
		}else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){ 
        }
		
	}
	
}
