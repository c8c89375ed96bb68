/*
 * Application root that, on creation, stores itself as the process-wide instance, installs the
 * crash handler, sets up the image loader and file downloader, and registers ActivityTracker.
 * ActivityTracker writes the activity list, started count, foreground flag and background time
 * held here. The class also pins font scale to its default, so system font size settings do not
 * enlarge text.
 */
package app.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends MultiDexApplication {
	private static BaseApplication instance;
	public List<Activity> activities = new ArrayList<Activity>();
	public boolean      initialized = false;

	/**
	 * 记录打开的Activity数量
	 */
	int startedCount;
	/** 是否当前应用是否在前台 */
    static boolean isForeground = true;
    /** 进入后台时的时间戳 */
    long backgroundTime;
	
	/**
	 * Only the first call takes effect; later calls with another instance are ignored.
	 */
	public static synchronized void setInstance(BaseApplication instance) {
		if (BaseApplication.instance == null) BaseApplication.instance = instance;
	}

    //通过系统来修复字体的显示比例避免字太大显示不全
	@Override
    public Resources getResources() {
        Resources res = super.getResources();
		// Any scale other than 1 is replaced by a fully default configuration, which brings
		// fontScale back to 1.
		if(res.getConfiguration().fontScale!=1){//非默认值
			Configuration configuration = new Configuration();
			configuration.setToDefaults();//设置默认
			res.updateConfiguration(configuration, res.getDisplayMetrics());
		}
        return res;
    }
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		if(newConfig.fontScale!=1)//非默认值
			getResources();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
        MultiDex.install(this);
		setInstance(this);
        CrashHandler.getInstance().register();
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		ImageLoader.getInstance().init(config);
		FileDownloader.setup(getApplicationContext());

		//注册监听器
		this.registerActivityLifecycleCallbacks(new ActivityTracker(this));
	}


	public static synchronized BaseApplication getInstance() {
		// Throws until onCreate has called setInstance.
		if (instance == null) {
			throw new IllegalStateException("Application未初始化");
		}
		return instance;
	}

}
