package com.gv.notes.cloud

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.AppLaunch
import com.gv.notes.R
import org.junit.Test

class CloudExploreTest : AppLaunch() {
    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    fun click(list: RecyclerView, text: String) {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (texts(row).contains(text)) { row.performClick(); return }
        }
        error("no row " + text)
    }

    @Test
    fun explore() {
        val activity = start().get()
        mainFragment(activity).findNavController().navigate(R.id.settingsFragment)
        idle()
        val settings = navHost(activity).childFragmentManager.primaryNavigationFragment!!
        println("FRAG " + settings)
        val list = settings.requireView().findViewById<RecyclerView>(R.id.items)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        println("ROWS " + texts(list))
        click(list, "Synchronization"); idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        println("SYNC " + texts(list))
    }
}
