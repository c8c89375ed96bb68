/*
 * The mvp view contract is LoadingView: show, hide and message.
 */
package com.fenvidor.core.mvp

typealias IBaseView = com.fenvidor.core.ui.LoadingView
