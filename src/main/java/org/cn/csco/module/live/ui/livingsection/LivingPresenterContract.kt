/*
 * Presenter contract for the living list, adding nothing to BasePresenter.
 */
package org.cn.csco.module.live.ui.livingsection

import com.fenvidor.core.base.BasePresenter

interface LivingPresenterContract : BasePresenter
