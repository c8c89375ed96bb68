/*
 * Lets mvp-style code name the CoreView presenter marker.
 */
package com.fenvidor.core.mvp

typealias IBasePresenter = com.fenvidor.core.ui.CoreView
