package org.cn.csco;

import android.app.Application;
import android.content.Context;

import app.base.CrashHandler;


import com.microquation.linkedme.android.LinkedME;

import dagger.android.DispatchingAndroidInjector;

import org.cn.csco.linkedme.MiddleActivity;
import org.cn.csco.di.AppComponentHolder;
import org.cn.csco.di.component.AppComponent;
import org.cn.csco.di.component.DaggerAppComponent;
import org.cn.csco.network.CscoGsonConverterFactory;
import org.cn.csco.network.RetrofitClient;
import org.cn.csco.prefs.AppInfo;
import org.cn.csco.prefs.ChannelTokens;
import org.cn.csco.prefs.SessionStore;
import org.cn.csco.prefs.UserSession;
import org.cn.csco.receiver.PushRegistrar;

/**
 * Sets up what every screen relies on before the first one starts: the stores and the network stack
 * (base URL from the base_url resource).
 */
public class CApplication extends Application {
    private static CApplication instance;

    /**
     * Filled by CApplicationMembersInjector once the Dagger graph is built.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static CApplication self() {
        return instance;
    }

    /**
     * Installs the crash handler.
     */
    public static void installCrashReport() {
        CrashHandler.getInstance().register();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserSession.store = new SessionStore(this);
        AppInfo.helper = new AppInfo.Helper(this);
        ChannelTokens.store = new ChannelTokens(this);
        initNetwork(getString(R.string.base_url));
        installCrashReport();
        LinkedME.getInstance(this).setHandleActivity(MiddleActivity.class.getName());
        PushRegistrar.instance.register(this);
    }

    /**
     * Points the network stack, and the Dagger graph the screens' repositories come from, at baseUrl
     * (the base_url setting); tests point it at a local server.
     */
    public void initNetwork(String baseUrl) {
        RetrofitClient.init(baseUrl, CscoGsonConverterFactory.create());
        AppComponent component = DaggerAppComponent.builder().baseUrl(baseUrl)
                .converterFactory(CscoGsonConverterFactory.create()).build();
        AppComponentHolder.Companion.getInstanceOrCreate().setAppComponent(component);
        component.inject(this);
    }
}
