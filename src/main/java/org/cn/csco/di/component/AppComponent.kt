/*
 * Injection contract that lists the application, fragment and activity classes receiving
 * dependencies. Its Builder takes a base URL and a converter factory, and build() produces the
 * component.
 */
package org.cn.csco.di.component

import org.cn.csco.CApplication
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.home.fragment.HomeFragment
import org.cn.csco.module.home.ui.message.MessageFragment
import org.cn.csco.module.home.ui.message.SystemMessageActivity
import retrofit2.Converter

interface AppComponent {

    fun inject(application: CApplication)

    fun inject(fragment: HomeFragment)

    fun inject(activity: WebViewActivity)

    fun inject(activity: SystemMessageActivity)

    fun inject(fragment: MessageFragment)

    /**
     * Each setter returns the Builder, so calls can be chained before build().
     */
    interface Builder {
        fun baseUrl(
            baseUrl: String
        ): Builder

        fun converterFactory(converterFactory: Converter.Factory): Builder

        fun build(): AppComponent
    }
}
