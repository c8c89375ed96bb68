/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.quick.core.ui.widget;

public interface Marker {

}
