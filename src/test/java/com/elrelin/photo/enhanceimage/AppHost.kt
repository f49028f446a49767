package com.elrelin.photo.enhanceimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrelin.photo.enhanceimage.page.activity.SplashActivity
import device.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.Backend
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the backend stand-in, registers the media store stand-in (the device's pictures) and the app as the launcher would: SplashActivity with the consent view, a tap on Agree, then
 * the activity it starts. Prints each screen's view tree and writes a PNG of it to target/screens.
 * Not a test (its name keeps it out of `mvn test`): run it with `mvn -q test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    @Test
    fun start() {
        Backend.fresh()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash)
        splash.findViewById<View>(R.id.privacy_agree_btn)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(splash).nextStartedActivity ?: return println("splash started nothing")
        val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
        val main = Robolectric.buildActivity(cls, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        show("main", main)
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("=== $name: ${activity.javaClass.simpleName} (${root.width}x${root.height})")
        dump(root, 0)
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screens", "$name.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote $out")
    }

    private fun dump(v: View, depth: Int) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#" + Integer.toHexString(v.id)) else "-"
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val vis = when (v.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
        println("  ".repeat(depth) + "${v.javaClass.simpleName} id=$id$text $vis [${v.left},${v.top} ${v.width}x${v.height}]")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
