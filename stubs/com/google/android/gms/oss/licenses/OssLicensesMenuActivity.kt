// Stands in for the oss-licenses plugin's OssLicensesMenuActivity: lists the notices in assets/open_source_licenses.txt.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows one scrolling text instead of the plugin's per-library menu.
 */
class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = runCatching { assets.open("open_source_licenses.txt").bufferedReader().use { it.readText() } }
            .getOrDefault("")
        val pad = (16 * resources.displayMetrics.density).toInt()
        setContentView(ScrollView(this).apply {
            addView(TextView(this@OssLicensesMenuActivity).apply { setPadding(pad, pad, pad, pad); this.text = text })
        })
    }
}
