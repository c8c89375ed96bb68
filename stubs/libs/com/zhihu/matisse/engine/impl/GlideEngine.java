// Stand-in for Matisse (com.zhihu.android:matisse): the Glide thumbnail loader (not served by any registry).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
