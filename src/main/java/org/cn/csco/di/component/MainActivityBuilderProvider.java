/*
 * Provider registered for MainActivity in DaggerAppComponent's injector map. Each get returns a
 * new builder bound to the given component, which the inner-class creation requires.
 */
package org.cn.csco.di.component;

import javax.inject.Provider;

import org.cn.csco.di.module.MainActivitySubcomponent;

class MainActivityBuilderProvider implements Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder>{
  final DaggerAppComponent component;

  MainActivityBuilderProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public MainActivitySubcomponent.
          MainActivitySubcomponentBuilder get() {
    return component.new MainActivitySubcomponentBuilderImpl();
  }
}
