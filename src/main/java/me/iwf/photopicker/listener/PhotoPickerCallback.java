/*
 * Empty marker interface declaring no methods for implementers to supply.
 */
package me.iwf.photopicker.listener;

public interface PhotoPickerCallback {
}
