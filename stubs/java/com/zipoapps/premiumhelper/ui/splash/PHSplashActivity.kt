// Stand-in for the premium helper's splash flow: with no ads or consent to wait for, it hands its
// result to n(), which opens the activity named by the meta-data "main_activity" and closes.
package com.zipoapps.premiumhelper.ui.splash

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.util.C_2

open class PHSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        n(C_2(Unit))
    }

    open fun n(result: C_2<Unit>) {
        val info = packageManager.getActivityInfo(ComponentName(this, javaClass), PackageManager.GET_META_DATA)
        startActivity(Intent().setClassName(this, info.metaData.getString("main_activity")!!))
        finish()
    }
}
