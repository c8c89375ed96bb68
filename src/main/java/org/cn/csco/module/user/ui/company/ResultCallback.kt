/*
 * Passes search results from the repository to the presenter's view.
 */
package org.cn.csco.module.user.ui.company

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result

class ResultCallback(private val presenter:CompanySearchPresenter) :BaseSubscriber<Result<MutableList<String>>>(){
    override fun onFinish() {

    }

    override fun onSuccess(t: Result<MutableList<String>>?) {
        // The list updates only on a non-null result with err_code 0. Any other outcome leaves it
        // unchanged.
        if(t != null && t.err_code == 0){
            presenter.view.showCompanies(t.data)
        }

    }

}
