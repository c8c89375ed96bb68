package com.fenvidor.core.ui

/**
 * Marker for presenters.
 */
interface CoreView
