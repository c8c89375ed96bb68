/*
 * Seven more names for LoadingAndRetryListener; each is the same class, so any name gives the same
 * hooks and the same bind order.
 */
package com.fenvidor.core.ui.empty

// Other names the screens give the LoadingAndRetryListener base.
typealias RetryViewListener = LoadingAndRetryListener
typealias EmptyViewBinder = LoadingAndRetryListener
typealias EmptyCallback = LoadingAndRetryListener
typealias LoadingAndRetryAdapter = LoadingAndRetryListener
typealias BaseEmptyHandler = LoadingAndRetryListener
typealias OnLoadingAndRetryListener = LoadingAndRetryListener
typealias LoadingAndRetryCallback = LoadingAndRetryListener
