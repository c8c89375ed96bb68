// Stand-in for Matisse (com.zhihu.android:matisse): the thumbnail loader a pick is given; the system picker draws its own (not served by any registry).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
