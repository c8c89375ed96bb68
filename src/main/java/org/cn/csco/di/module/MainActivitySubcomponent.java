/*
 * Dagger Android injector for MainActivity; its nested Factory subtype creates injectors for
 * MainActivity instances.
 */
package org.cn.csco.di.module;

import dagger.android.AndroidInjector;

import org.cn.csco.module.MainActivity;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    interface MainActivitySubcomponentBuilder extends AndroidInjector.Factory<MainActivity> {

    }

}
