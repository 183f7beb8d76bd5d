/*
 * A vertical row that shows a title above a Spinner, filled from XML attributes or through
 * setEntries. Tapping anywhere on the row opens the spinner's list, and selections are reported to
 * the caller as a position index.
 */
package com.gv.notes.main.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.gv.notes.R
import com.gv.notes.databinding.DropdownPreferenceBinding

class DropdownPreference(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * The extension getter inflates a fresh layout into this view on every access, so this lazy
     * delegate keeps it to one inflation on first use.
     */
    private val binding by lazy { context.binding }

    var dropdownTitle: String = ""
        set(value) { binding.dropdownTitle.text = value; field = value }

    private val Context.binding get() = DropdownPreferenceBinding.inflate(LayoutInflater.from(this), this@DropdownPreference)

    init {
        orientation = VERTICAL

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DropdownPreference, 0, 0)

            // Any exception ends the block without failing construction. A missing titles
            // attribute makes titles!! throw, which leaves the title set but the spinner empty,
            // and the typed array is still recycled afterwards.
            runCatching {

                binding.dropdownTitle.text = a.getString(R.styleable.DropdownPreference_dropdownTitle)

                val titles = a.getTextArray(R.styleable.DropdownPreference_titles)
                setEntries(titles!!)

            }
            a.recycle()
        }
        binding.root.setOnClickListener(::performSpinnerClick)
    }

    fun setEntries(array: Array<CharSequence>) {
        val adapter = ArrayAdapter<CharSequence>(context, R.layout.support_simple_spinner_dropdown_item, array)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.dropdownValue.adapter = adapter
    }

    fun clearOnItemSelectedListener() { binding.dropdownValue.onItemSelectedListener = null }

    /**
     * Ignores the clicked view and opens the spinner's dropdown, so the whole row acts like the
     * spinner.
     */
    @Suppress("UNUSED_PARAMETER")
    fun performSpinnerClick(unused: View) { binding.dropdownValue.performClick() }

    /**
     * Only the position is passed on, and nothing is reported when the selection becomes empty.
     */
    fun setOnItemSelectedListener(onItemSelected: (Int) -> Unit) {
        binding.dropdownValue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onItemSelected.invoke(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun setSelection(position: Int) { binding.dropdownValue.setSelection(position) }
}
