package com.uber.autodispose.android.a;

import android.os.Looper;

import com.uber.autodispose.android.a_2;

import io.reactivex.functions.BooleanSupplier;

public class c_2 {

  private static final BooleanSupplier a = () -> Looper.myLooper() == Looper.getMainLooper();

  // Whether the caller runs on the main thread.
  public static boolean a() {
    return a_2.a(a);
  }
}
