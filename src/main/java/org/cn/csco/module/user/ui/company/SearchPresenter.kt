/*
 * Marker interface with no members; CompanySearchPresenter implements it.
 */
package org.cn.csco.module.user.ui.company

interface SearchPresenter {

}
