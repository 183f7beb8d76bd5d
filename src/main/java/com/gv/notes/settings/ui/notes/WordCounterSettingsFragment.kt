/*
 * Edits the word counter's settings in a list backed by the "EditorSettings" preferences. The
 * counter's options are kept as one comma-separated string, and the getters read it by position:
 * fields 3 to 6 are colours and fields 8 onward are read by getTailParams. The fragment listens
 * for preference changes only while its view exists. A change to the counter type or its options
 * reruns updateCounterState, which starts the collector on the IO dispatcher, so list edits take
 * effect by writing preferences rather than the adapter.
 */
package com.gv.notes.settings.ui.notes

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.gv.notes.R
import com.gv.notes.settings.ui.adapters.StyleConfiguratorAdapter
import com.skydoves.colorpickerview.ColorPickerView

import com.skydoves.colorpickerview.ColorPickerDialog.Builder as ColorPickerDialogBuilder
import app.notes.style.PreferenceChangeHandler
import app.notes.style.SettingsObserver
import app.notes.style.WordCounterPrefListener
import app.notes.style.WordCounterSettingsCollector

import com.gv.notes.databinding.WordCounterSettingsBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class WordCounterSettingsFragment
    : Fragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    // Only set between onCreateView and onDestroyView, and the !! reads below throw outside that
    // window.
    private var binding: WordCounterSettingsBinding? = null
    val adapter: StyleConfiguratorAdapter by lazy { StyleConfiguratorAdapter() }
    private val preferences: SharedPreferences by inject(named("EditorSettings"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same lookup as in the other settings screens: id holds the last child tried, so the
        // error names the missing view.
        val view = inflater.inflate(2131493049, container, false)
        var id = 2131296909
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = 2131297046
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                val root = view as LinearLayout
                binding = WordCounterSettingsBinding(root, recyclerView, toolbar)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Assumes onCreateView succeeded.
        binding!!.recyclerView.adapter = null
        binding = null
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding!!.recyclerView.adapter = adapter
        adapter.apply {
            onItemClickListener = WordCounterPrefListener(this@WordCounterSettingsFragment, 0)
            onSizeChangeListener = WordCounterPrefListener(this@WordCounterSettingsFragment, 1)
            onMarginChangeListener = WordCounterPrefListener(this@WordCounterSettingsFragment, 2)
            onDropdownChangeListener = PreferenceChangeHandler(this@WordCounterSettingsFragment, 2)
        }

        // Fills the list once before listening, because registering triggers no initial callback.
        updateCounterState()
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    // Keeps the first eight fields and appends the margins, the fields that getTailParams reads.
    // For the default string with "0,5,0,5" this gives "true,center,14,-16777216,-1,-1,-16777216,10,0,5,0,5".
    fun addParam(param: String) = saveParams(
        getParams().split(",")
            .toMutableList()
            .take(8)
            .joinToString(",") + ",$param"
    )

    // Defaults to "none" when unset, and the elvis covers the nullable platform return type.
    private fun getCounterType() = preferences.getString("noteEditorCounter", "none") ?: "none"
    fun getParams(): String =
        preferences.getString("noteEditorCounterParams", null)
            ?: "true,center,14,-16777216,-1,-1,-16777216,10,10,10,10,10"
    // With the default string this gives "10,10,10,10". A string of eight or fewer fields gives
    // "".
    fun getTailParams() = getParams().split(",").drop(8).joinToString(",")
    // The default string gives (-16777216, -1). A short string throws IndexOutOfBoundsException,
    // and a field that is not a number throws NumberFormatException.
    fun getColors() = getParams().split(",").let {
        Pair(it[3].toInt(), it[4].toInt())
    }
    // The default string gives (-1, -16777216).
    fun getBackgroundColors() = getParams().split(",").let {
        Pair(it[5].toInt(), it[6].toInt())
    }
    /** The preferences the counter settings are stored in. */
    @JvmName("readPreferences")
    fun getPreferences(): SharedPreferences = preferences

    // The JvmName annotations keep these getters from clashing with the functions of the same
    // name. Each read goes to preferences again and caches nothing.
    val counterType: String @JvmName("counterTypeValue") get() = getCounterType()
    val params: String @JvmName("paramsValue") get() = getParams()
    val tailParams: String @JvmName("tailParamsValue") get() = getTailParams()
    val colors: Pair<Int, Int> @JvmName("colorsValue") get() = getColors()
    val backgroundColors: Pair<Int, Int> @JvmName("backgroundColorsValue") get() = getBackgroundColors()

    // apply updates memory at once and writes to disk later, and the change listener then
    // refreshes the list.
    fun saveParams(params: String) {
        preferences.edit().putString("noteEditorCounterParams", params).apply()
    }

    private fun updateCounterState() {
        // The enabled state is passed as the text "true" or "false".
        val isEnabled = (getCounterType() != "none").toString()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            WordCounterSettingsCollector(this@WordCounterSettingsFragment, isEnabled).collect()
        }
    }

    fun showColorPicker(position: Int, initialColor: Int) {
        val builder = ColorPickerDialogBuilder(requireContext())
        builder.setTitle(R.string.select_color)
        // Only the preference is written, by WordCounterUpdateTask; onSharedPreferenceChanged then
        // refreshes the list.
        builder.setPositiveButton(2131951960, SettingsObserver(this, position, 1))
        // The builder's own picker view is given the starting colour and set back.
        val pickerView: ColorPickerView = builder.colorPickerView
        pickerView.setInitialColor(initialColor)
        builder.setColorPickerView(pickerView)
        builder.show()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other keys, and a null key, are ignored.
        when(key) {
            "noteEditorCounter", "noteEditorCounterParams" -> updateCounterState()
        }
    }
}
