/*
 * Screen for configuring a notes home-screen widget. It inflates its binding, starts
 * WidgetConfigCollector in a coroutine, and routes each control's click through a
 * WidgetClickListener that carries a distinct action number. showColorPicker opens a colour dialog
 * whose confirm button is handled by a SettingsObserver built from colorType and this activity.
 * When reading the wallpaper is allowed and a preview is supported, the current wallpaper is drawn
 * behind the preview.
 */
package com.gv.notes.widget.ui

import android.app.WallpaperManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.notes.style.SettingsObserver
import app.widget2.WidgetClickListener
import app.widget2.WidgetConfigCollector
import app.widget2.WidgetConfigViewModel
import base.BaseActivity
import com.gv.notes.R
import com.gv.notes.databinding.ActivityWidgetConfigurationBinding
import com.skydoves.colorpickerview.ColorPickerDialog
import kotlinx.coroutines.launch

class WidgetConfigurationActivity : BaseActivity() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Lazy, so inflation happens on first use in onCreate's setContentView.
     */
    val binding by lazy { ActivityWidgetConfigurationBinding.inflate(layoutInflater) }
    val viewModel by viewModels<WidgetConfigViewModel>()

    fun showColorPicker(colorType: Int, color: Int) {
        val builder = ColorPickerDialog.Builder(this)
        builder.setTitle(R.string.color_picker)
        builder.setPositiveButton(R.string.primary_action_text, SettingsObserver(colorType, this))
        // The dialog's own picker view gets the starting colour and is set back on the builder
        // before show.
        with(builder.colorPickerView) {
            setInitialColor(color)
            builder.setColorPickerView(this)
        }
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Launched in lifecycleScope, so the collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { WidgetConfigCollector(this@WidgetConfigurationActivity, this@WidgetConfigurationActivity)() }
        // Each button passes its own WidgetClickListener action.
        binding.selectNoteButton.setOnClickListener(WidgetClickListener(1,this))
        binding.saveButton.setOnClickListener(WidgetClickListener(2,this))
        binding.paddingDecrease.setOnClickListener(WidgetClickListener(3,this))
        binding.paddingIncrease.setOnClickListener(WidgetClickListener(4,this))
        binding.indexView.setOnClickListener(WidgetClickListener(5,this))
        binding.textColorText.setOnClickListener(WidgetClickListener(6,this))
        binding.backgroundView.setOnClickListener(WidgetClickListener(7,this))
        binding.backgroundText.setOnClickListener(WidgetClickListener(8,this))
        binding.textSizeDecrease.setOnClickListener(WidgetClickListener(9,this))
        // Numbers 0 to 9 are each used once, and the text size increase button takes 0.
        binding.textSizeIncrease.setOnClickListener(WidgetClickListener(0,this))
        val wPaperManager = WallpaperManager.getInstance(this)
        // Both checks must pass before the wallpaper drawable is read; otherwise the preview keeps
        // its layout background.
        if (WallpaperAccess.canReadWallpaper(this)) {
            if (WallpaperAccess.isWallpaperPreviewSupported()) {
                binding.wallpaperPreview.background = wPaperManager.drawable
            }
        }
    }
}
