// Stand-in for the LinkedME deep-link SDK: catches a link (<scheme>://linkedme?...) an activity was opened with and hands it to the app's handle activity (not served by any registry).
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;

public class LinkedME implements Application.ActivityLifecycleCallbacks {
    private static LinkedME instance;
    private final Context context;
    private String handleActivity;
    private LinkProperties pending;

    private LinkedME(Application application) {
        context = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * One instance per application.
     */
    public static LinkedME getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LinkedME((Application) context.getApplicationContext());
        }
        return instance;
    }

    public static LinkedME getInstance() {
        return instance;
    }

    public LinkedME setHandleActivity(String className) {
        handleActivity = className;
        return this;
    }

    /**
     * With true, a caught link opens the handle activity now, with the link in extra "lmLinkProperties".
     */
    public void setImmediate(boolean immediate) {
        // Only a link already caught when this is called is opened. A link caught later stays
        // pending until setImmediate(true) is called again, and no LinkedME server is asked about
        // the link.
        if (immediate && pending != null && handleActivity != null) {
            Intent intent = new Intent().setClassName(context, handleActivity).putExtra("lmLinkProperties", pending)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pending = null;
            context.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
                && "linkedme".equals(intent.getData().getHost())) {
            pending = new LinkProperties(intent.getDataString());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
