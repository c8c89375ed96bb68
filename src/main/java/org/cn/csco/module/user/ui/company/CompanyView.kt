/*
 * Receives the suggestion list that a successful search produces.
 */
package org.cn.csco.module.user.ui.company

interface CompanyView {

    fun showCompanies(datas:MutableList<String>)

}
