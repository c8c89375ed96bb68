/*
 * Despite its name, this injects HomeFragment; the nested Factory subtype creates injectors for
 * HomeFragment instances.
 */
package org.cn.csco.di.module;

import dagger.android.AndroidInjector;

import org.cn.csco.module.home.fragment.HomeFragment;

public interface ModuleActivitySubcomponent extends AndroidInjector<HomeFragment> {

    interface ModuleActivitySubcomponentBuilder extends AndroidInjector.Factory<HomeFragment> {

    }

}
