/*
 * Lets code written against BaseFragment use CoreFragment directly.
 */
package com.fenvidor.core.base

typealias BaseFragment = com.fenvidor.core.ui.CoreFragment
