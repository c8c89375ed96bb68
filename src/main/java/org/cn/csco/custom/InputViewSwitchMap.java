/*
 * Final class with no fields, constructors or methods, so it carries no state or behavior.
 */
package org.cn.csco.custom;

public final class InputViewSwitchMap {

}
