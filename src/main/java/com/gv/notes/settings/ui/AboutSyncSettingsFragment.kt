/*
 * Shows the about_sync_settings layout with a toolbar whose navigation click goes to
 * ViewClickListener. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated reads that binding, so it must follow a successful onCreateView. onDestroyView
 * drops the binding so that no views are held after the view is gone.
 */
package com.gv.notes.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.bridge.ViewClickListener
import com.gv.notes.R
import com.gv.notes.databinding.AboutSyncSettingsBinding
import androidx.viewbinding.ViewBindings

internal class AboutSyncSettingsFragment : Fragment() {
    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    private var binding: AboutSyncSettingsBinding? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.about_sync_settings, container, false)
        // id always holds the last view looked up, so the exception below names the first required
        // view that was not found.
        var id = R.id.sync_settings_scrollView
        val text = ViewBindings.findChildViewById<TextView>(root, id)
        // The layout's root is cast to ScrollView only once the first child is found; the binding
        // is built only when both children exist.
        if (text != null) {
            val rootView = root as ScrollView
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(root, id)
            if (toolbar != null) {
                this.binding = AboutSyncSettingsBinding(rootView, text, toolbar)
                return rootView
            }
        }

        // Reached when either lookup returns null; for example, a missing toolbar leaves id at
        // R.id.toolbar.
        val resName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is not kept reachable from the
        // fragment.
        this.binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! assumes onCreateView stored a binding for this view.
        val binding = this.binding
        (binding!!.toolbar as Toolbar).setNavigationOnClickListener(ViewClickListener(this, 9))
    }

}
