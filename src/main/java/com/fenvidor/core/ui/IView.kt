package com.fenvidor.core.ui

/**
 * Marker for presenter-facing views; each view interface declares its own calls.
 */
interface IView
