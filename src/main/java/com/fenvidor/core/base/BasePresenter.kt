/*
 * Presenters typed as BasePresenter get the CoreView marker interface.
 */
package com.fenvidor.core.base

typealias BasePresenter = com.fenvidor.core.ui.CoreView
