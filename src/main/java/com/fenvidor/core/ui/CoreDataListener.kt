package com.fenvidor.core.ui

/**
 * Marker for listeners that receive data of type T.
 */
interface CoreDataListener<T>
