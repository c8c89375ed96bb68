package app.base;

import android.content.Context;
import android.content.Intent;

import com.fenvidor.core.file.ContextUtils;

/**
 * Restarts the app after a crash: opens the launch screen again in a fresh task, which closes the
 * screens left in the old one. The process itself is left running.
 */
class RestartTask implements Runnable {
	final CrashHandler handler;

	RestartTask(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Context context = ContextUtils.getAppContext();
		if (context == null) {
			return;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}
}
