/*
 * When invoked as a function, installs crash reporting via CApplication.installCrashReport.
 */
package org.cn.csco.module

import org.cn.csco.CApplication

internal object ApplicationInitializer: () -> Unit {
    override fun invoke() {
        CApplication.installCrashReport()
    }
}
