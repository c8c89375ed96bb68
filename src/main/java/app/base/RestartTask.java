package app.base;

import android.content.Context;
import android.content.Intent;

import org.cn.csco.CApplication;

/**
 * Restarts the app after a crash: opens the launch screen again in a fresh task, which closes the
 * screens left in the old one. The process itself is left running.
 */
class RestartTask implements Runnable {
	RestartTask(CrashHandler handler) {
	}

	@Override
	public void run() {
		Context context = CApplication.getContext();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}
}
