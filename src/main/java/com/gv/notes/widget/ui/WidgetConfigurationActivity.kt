package com.gv.notes.widget.ui

import android.app.WallpaperManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.notes.style.SettingsObserver
import app.ui.notes.CursorUtil
import app.widget2.WidgetClickListener
import app.widget2.WidgetConfigCollector
import app.widget2.WidgetConfigViewModel
import base.BaseActivity
import colorpicker.ColorPickerClickListener
import colorpicker.ColorPickerDialogBuilder
import com.gv.notes.R
import databinding.ActivityBinding
import kotlinx.coroutines.launch
import app.coroutine.context.EmptyContext

class WidgetConfigurationActivity : BaseActivity() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { ActivityBinding.inflate(layoutInflater) }
    val viewModel by viewModels<WidgetConfigViewModel>()

    fun showColorPicker(colorType: Int, color: Int) {
        val builder = ColorPickerDialogBuilder(this)
        builder.setTitle(R.string.color_picker)
        // The positive button passes the chosen color to a SettingsObserver tagged with colorType.
        builder.setPositiveButton(R.string.primary_action_text, ColorPickerClickListener(builder, SettingsObserver(colorType, this)))
        with(builder.colorPickerView) {
            // The picker opens on the color passed in.
            setInitialColor(color)
            builder.attachColorPickerView(this)
        }
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Started in lifecycleScope, so the collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(EmptyContext, block = WidgetConfigCollector(this, null, this))
        // Each option view passes its own digit. The zero view is wired last with value 0.
        binding.optionOneView.setOnClickListener(WidgetClickListener(1,this))
        binding.optionTwoView.setOnClickListener(WidgetClickListener(2,this))
        binding.optionThreeView.setOnClickListener(WidgetClickListener(3,this))
        binding.optionFourView.setOnClickListener(WidgetClickListener(4,this))
        binding.optionFiveView.setOnClickListener(WidgetClickListener(5,this))
        binding.optionSixView.setOnClickListener(WidgetClickListener(6,this))
        binding.optionSevenView.setOnClickListener(WidgetClickListener(7,this))
        binding.optionEightView.setOnClickListener(WidgetClickListener(8,this))
        binding.optionNineView.setOnClickListener(WidgetClickListener(9,this))
        binding.optionZeroView.setOnClickListener(WidgetClickListener(0,this))
        val wPaperManager = WallpaperManager.getInstance(this)
        // The wallpaper drawable is read only when reading it is allowed and a preview is
        // supported. Otherwise the preview keeps the background from the layout.
        if (CursorUtil.canReadWallpaper(this)) {
            if (CursorUtil.isWallpaperPreviewSupported()) {
                binding.wallpaperPreview.background = wPaperManager.drawable
            }
        }
    }
}
