/*
 * Keeps the lifecycle state in BaseApplication current. Created activities join its list and
 * destroyed ones leave it. A count of started activities drives the static foreground flag and
 * records when the app went to the background.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	final BaseApplication app;

    ActivityTracker(BaseApplication app){
        this.app = app;
    }
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		app.activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		app.activities.remove(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity,
			Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		app.startedCount++;
		BaseApplication.isForeground = true;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		app.startedCount--;
		// Example: A starts (1), B starts (2), A stops (1) and the app stays in the foreground; B
		// stops (0) and the app is marked as in the background.
		if (app.startedCount == 0) {
			//说明现在进入到后台了
			BaseApplication.isForeground = false;
			app.backgroundTime = System.currentTimeMillis();
		}
	}

}
