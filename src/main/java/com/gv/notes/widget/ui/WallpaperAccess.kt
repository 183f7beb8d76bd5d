package com.gv.notes.widget.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** When the home screen wallpaper can be shown behind the widget preview. */
object WallpaperAccess {

    /** Reading the wallpaper needs the storage read permission. */
    fun canReadWallpaper(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    /** From Android 13 on, apps without full storage access can no longer read the wallpaper. */
    fun isWallpaperPreviewSupported(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
}
