/*
 * Lazily created singleton that, once register is called, becomes the default handler for uncaught
 * exceptions on every thread. It prints the stack trace and starts a new thread that runs
 * RestartTask.
 */
package app.base;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	public void register() {
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();
		restartApp(e);
	}

	private void restartApp(Throwable e){
		new Thread(new RestartTask(this)).start();
	}

}
