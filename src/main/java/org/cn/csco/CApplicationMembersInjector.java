/*
 * Sets CApplication's androidInjector field. injectMembers pulls a dispatching injector from the
 * provider on each call, while the static helper takes one directly, as
 * DaggerAppComponent.injectApplication does.
 */
package org.cn.csco;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class CApplicationMembersInjector implements MembersInjector<CApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public CApplicationMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  @Override
  public void injectMembers(CApplication instance) {
    // Provider.get runs per injection, not at construction.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(
      CApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
