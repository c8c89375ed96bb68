package org.cn.csco.custom.guesture.callback

/**
 * What LockView reports while a pattern is drawn. A pattern is the string of the touched node ids
 * ("1" to "9", row by row) in drawing order. Every method has an empty default, so a listener
 * overrides only the ones it needs.
 */
interface GestureCallback {

    /** A finger went down on the view. */
    fun onGestureStarted() {}

    /** A node was added to the pattern. */
    fun onGestureChanged(input: String?) {}

    /** The finger was lifted after touching at least one node. */
    fun onGestureFinished(input: String?) {}

    /** Called with onGestureFinished: the pattern just entered. */
    fun onFirstInput(first: String?) {}

    /** Not reported by LockView, which hands every pattern to onFirstInput. */
    fun onSecondInput(second: String?) {}

    /** The drawn pattern was cleared. */
    fun onInputCleared() {}
}
