/*
 * App widget provider that redraws each requested widget through updateAppWidget. When widgets are
 * deleted, it removes their entries from the "Widgets" preferences. It then groups the remaining
 * keys by stripping a " style" suffix and removes each group that holds a single value.
 */
package com.gv.notes.widget.core

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import device.DeviceUtils
import updater.updateAppWidget

class NoteWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context,appWidgetManager,appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
       // perform on first instance creation
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // With a null context no preferences are read, so nothing is removed or regrouped.
        val pref = if(context!=null) DeviceUtils.getPreferences(context,"Widgets") else null
        val editor = pref?.edit()
        if (appWidgetIds != null) {
            for (id in appWidgetIds) {
                editor?.remove("widget $id")
                editor?.remove("widget $id style")
            }
        }
        // The removals are committed before pref.all is read, so deleted widgets do not reappear
        // in the grouping.
        editor?.commit()
        val map:MutableMap<String, MutableList<String>> = HashMap()
        var sharedList:MutableList<String>?
        val allData = pref?.all
        if (allData != null) {
            // A widget's note and style entries are grouped under "widget <id>".
            for (entry in allData.entries) {
                sharedList = map[entry.key.removeSuffix(" style")]
                if (sharedList != null) {
                    sharedList.add(entry.value.toString())
                } else {
                    sharedList = mutableListOf(entry.value.toString())
                    map[entry.key.removeSuffix(" style")] = sharedList
                }
            }
        }
        if (pref != null) {
            val editor = pref.edit()
            for (stringListEntry in map.entries) {
                // A group with one value is removed by its base key: "widget 7" with no "widget 7
                // style" is deleted, while complete pairs stay.
                if (stringListEntry.value.size == 1) {
                    editor.remove(stringListEntry.key)
                }
            }
            editor.apply()
        }
    }

}
