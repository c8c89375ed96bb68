/*
 * Declares no members; ThemeManager implements it as a type marker.
 */
package app.ui;

public abstract interface ThemeSource {
	
}
