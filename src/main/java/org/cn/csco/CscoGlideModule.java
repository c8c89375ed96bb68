/*
 * Empty AppGlideModule subclass; overriding nothing, it leaves Glide's default configuration.
 */
package org.cn.csco;

import com.bumptech.glide.module.AppGlideModule;

public final class CscoGlideModule extends AppGlideModule { }
