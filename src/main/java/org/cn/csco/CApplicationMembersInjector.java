package org.cn.csco;

import c.b_2;
import dagger.android.DispatchingAndroidInjector;

public final class CApplicationMembersInjector implements b_2<CApplication> {
  /**
   * Sets the field directly, so it must stay visible to this package.
   */
  public static void injectAndroidInjector(
      CApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
