/*
 * Shows a dialog whose WebView opens the OAuth authorize page of the cloud service and lets
 * YandexAuthWebViewClient handle the page's navigation callbacks. The binding exists from
 * onCreateView to onDestroyView, and onViewCreated configures and loads the WebView within that
 * window.
 */
package com.gv.notes.settings.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.DialogShowListener
import com.gv.notes.databinding.FragmentAuthWebViewBinding
import app.settings.YandexAuthWebViewClient
import app.config.CloudServiceUrls

class YandexAuthWebViewDF : DialogFragment() {

    companion object

    private var binding: FragmentAuthWebViewBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set the binding. JavaScript is enabled for the loaded
        // pages, and the SuppressLint annotation silences the lint warning about it.
        val webView: WebView = binding!!.content as WebView
        webView.settings.javaScriptEnabled = true

        val webViewClient = YandexAuthWebViewClient(this)
        webView.webViewClient = webViewClient

        val client_id = "YOUR_CLIENT_ID"
        // response_type=token requests the OAuth implicit flow, in which the access token comes
        // back in the redirect URL fragment instead of as an authorization code.
        val url =
            "${CloudServiceUrls.yandexOAuth}/authorize?response_type=token&client_id=$client_id"
        webView.loadUrl(url)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // super.onCreateDialog must return a ComponentDialog or this cast throws. The show
        // listener is attached before the dialog is returned, so it is in place for the first
        // show.
        dialog.setOnShowListener(
            DialogShowListener(
                dialog as ComponentDialog,
                1
            )
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The WebView must exist under its id and the root must be a ConstraintLayout; otherwise
        // view creation throws.
        val view = inflater.inflate(R.layout.fragment_auth_web_view, container, false)
        val webView = view.findViewById<WebView>(R.id.webView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + (
                    view.resources.getResourceName(
                        R.id.webView
                    )
                )
            )
        val constraintLayout = view as ConstraintLayout
        binding = FragmentAuthWebViewBinding(
            constraintLayout,
            webView
        )
        return constraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }
}
