/*
 * Empty interface implemented by SlidingActivity; it declares no methods.
 */
package org.cn.csco.module.lib.slidingmenu;

public interface SlidingActivityContract {
}
