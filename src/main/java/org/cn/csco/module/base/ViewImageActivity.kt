/*
 * Shows a single image whose address travels in the "url" intent extra. createIntent puts the
 * address there, and onCreate reads it back and passes it to ImageLoader with the layout's image
 * view.
 */
package org.cn.csco.module.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import org.cn.csco.R
import org.cn.csco.util.ImageLoader

/**
 * Activity that shows a image
 */
class ViewImageActivity : BaseActivity() {

    companion object {

        /**
         * Create a intent with the url to the image
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, ViewImageActivity::class.java)
            // This key must match the one read in onCreate; if the extra is missing,
            // getStringExtra gives ImageLoader null.
            intent.putExtra("url", url)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        ImageLoader.load(intent.getStringExtra("url"), this, findViewById<ImageView>(csco.org.cn.csco.R.id.imageView))
    }
}
