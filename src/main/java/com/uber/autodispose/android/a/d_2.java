package com.uber.autodispose.android.a;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class d_2 implements Disposable {

  private final AtomicBoolean a = new AtomicBoolean();

  @Override
  public final void dispose() {
    if (a.compareAndSet(false, true)) {
      if (c_2.a()) {
        a();
      } else {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(this::a);
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return a.get();
  }

  // Runs the disposal on the main thread.
  protected abstract void a();
}
