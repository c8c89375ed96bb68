/*
 * Process-wide holder for the AppComponent, kept in a companion-object field. getInstanceOrCreate
 * creates the holder lazily under a class-level lock, and setInstance can replace or clear it.
 * appComponent is lateinit and must be assigned before it is read.
 */
package org.cn.csco.di

import org.cn.csco.di.component.AppComponent

class AppComponentHolder private constructor() {

    lateinit var appComponent: AppComponent

    companion object {

        private var mAppComponentHolder: AppComponentHolder? = null

        fun getInstance(): AppComponentHolder? {
            return mAppComponentHolder
        }

        fun setInstance(appComponentHolder: AppComponentHolder?) {
            mAppComponentHolder = appComponentHolder
        }

        fun getInstanceOrCreate(): AppComponentHolder {
            return if (mAppComponentHolder != null) mAppComponentHolder!!
            else {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a holder.
                synchronized(AppComponentHolder::class.java) {
                    if (mAppComponentHolder == null)
                        mAppComponentHolder = AppComponentHolder()
                }
                mAppComponentHolder!!
            }
        }
    }
}
