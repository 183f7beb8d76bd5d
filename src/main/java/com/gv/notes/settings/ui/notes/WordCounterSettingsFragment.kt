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

import dialogs.ColorPickerDialogBuilder

import holders.ViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class WordCounterSettingsFragment
    : Fragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    private var binding: ViewHolder? = null
    private val adapter: StyleConfiguratorAdapter by lazy { StyleConfiguratorAdapter() }
    private val preferences: SharedPreferences by inject(named("EditorSettings"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131493049, container, false)
        var id = 2131296909
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = 2131297046
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                val root = view as LinearLayout
                binding = ViewHolder(root, recyclerView, toolbar)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a lazy field that outlives the view, so it is detached from the old
        // RecyclerView.
        binding!!.recyclerView.adapter = null
        binding = null
        // The listener calls updateCounterState, which reads viewLifecycleOwner. That throws once
        // the view is gone.
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding!!.recyclerView.adapter = adapter
        adapter.apply {
            onItemClickListener = { position ->
                when (position) {
                    // The position is also the field index that showColorPicker overwrites. Fields
                    // 3 and 4 feed getColors, and fields 5 and 6 feed getBackgroundColors.
                    3 -> showColorPicker(3, getColors().first)
                    4 -> showColorPicker(4, getColors().second)
                    5 -> showColorPicker(5, getBackgroundColors().first)
                    6 -> showColorPicker(6, getBackgroundColors().second)
                }
            }
            onSizeChangeListener = { size ->
                addParam("$size")
                updateCounterState()
            }
            onDropdownChangeListener = { value, _ ->
                when (value) {
                    "none" -> saveParams("true,center,14,-16777216,-1,-1,-16777216,10,10,10,10,10")
                    else -> addParam("$value")
                }
                preferences.edit()
                    .putString("noteEditorCounter", value)
                    .apply()
                updateCounterState()
            }
            onMarginChangeListener = {
                addParam("$it")
                updateCounterState()
            }
        }

        updateCounterState()
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    // Keeps the last four fields and appends one. For the default string with size 16 this gives
    // "10,10,10,10,16".
    private fun addParam(param: String) = saveParams(
        getParams().split(",")
            .toMutableList()
            .takeLast(4)
            .joinToString(",") + ",$param"
    )

    private fun getCounterType() = preferences.getString("noteEditorCounter", "none") ?: "none"
    private fun getParams(): String =
        preferences.getString("noteEditorCounterParams", null)
            ?: "true,center,14,-16777216,-1,-1,-16777216,10,10,10,10,10"
    // Fields from index 8 onward. For the default string this gives "10,10,10,10".
    private fun getTailParams() = getParams().split(",").drop(8).joinToString(",")
    private fun getColors() = getParams().split(",").let {
        Pair(it[3].toInt(), it[4].toInt())
    }
    private fun getBackgroundColors() = getParams().split(",").let {
        Pair(it[5].toInt(), it[6].toInt())
    }
    private fun saveParams(params: String) {
        preferences.edit().putString("noteEditorCounterParams", params).apply()
    }

    private fun updateCounterState() {
        // Computed on the main thread before the coroutine starts. Only the parameter building
        // runs on IO.
        val isEnabled = (getCounterType() != "none").toString()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val params = Helpers.getCounterParams(getTailParams(), isEnabled)
            withContext(Dispatchers.Main) {
                adapter.submit(params)
            }
        }
    }

    private fun showColorPicker(position: Int, initialColor: Int) {
        val builder = ColorPickerDialogBuilder(requireContext())
        builder.setTitle(R.string.select_color)
        // Only the preference is written here. onSharedPreferenceChanged then refreshes the list.
        builder.setPositiveButton(2131951960) { _, selectedColor, _ ->
            val params = getParams().split(",").toMutableList()
            params[position] = "$selectedColor"
            saveParams(params.joinToString(","))
        }
        val pickerView: ColorPickerView = builder.colorPickerView
        pickerView.setInitialColor(initialColor)
        builder.setColorPickerView(pickerView)
        builder.show()
    }

    // Both the dropdown and the parameter writes land here, so every save refreshes the list.
    // Other keys are ignored.
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when(key) {
            "noteEditorCounter", "noteEditorCounterParams" -> updateCounterState()
        }
    }
}
