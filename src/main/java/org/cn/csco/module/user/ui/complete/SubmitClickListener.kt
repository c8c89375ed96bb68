/*
 * Click handler that hands form submission to the step-two activity's static submit method.
 */
package org.cn.csco.module.user.ui.complete

import android.view.View

class SubmitClickListener(val activity: CompleteInfoStep2Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        CompleteInfoStep2Activity.submit(activity)

    }
}
