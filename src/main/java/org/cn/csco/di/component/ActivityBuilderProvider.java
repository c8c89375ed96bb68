package org.cn.csco.di.component;

import javax.inject.Provider;

import org.cn.csco.di.module.ModuleActivitySubcomponent;

/**
 * Hands out builders for HomeFragment injection.
 */
class ActivityBuilderProvider implements Provider<ModuleActivitySubcomponent.ModuleActivitySubcomponentBuilder>{
  final DaggerAppComponent component;

  ActivityBuilderProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public ModuleActivitySubcomponent.
          ModuleActivitySubcomponentBuilder get() {
    // Inner-class builder, so it can reach the component's repository factories. Each call returns
    // a new builder.
    return component.new FragmentSubcomponentBuilderImpl();
  }
}
