/*
 * WebView client for the auth dialog that watches each resource URL the page loads. When a URL
 * contains "#access_token", it stores that URL under "url" in the previous back-stack entry's
 * saved state and dismisses the dialog. The settings screen observes that key. Other URLs get the
 * default handling.
 */
package app.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateHandle;

import com.gv.notes.settings.ui.YandexAuthWebViewDF;

public final class YandexAuthWebViewClient extends WebViewClient {

    public final YandexAuthWebViewDF authFragment;

    public YandexAuthWebViewClient(YandexAuthWebViewDF authFragment) {
        this.authFragment = authFragment;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        // A null URL is ignored and is not passed to the default handling.
        if (url == null) {
            return;
        }
        // Hand the redirect URL carrying the token back to the previous screen and close the dialog
        if (url.contains("#access_token")) {
            DialogFragment dialog = this.authFragment;
            androidx.navigation.NavBackStackEntry previousBackStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(dialog).getPreviousBackStackEntry();
            SavedStateHandle savedState = previousBackStackEntry != null ? previousBackStackEntry.getSavedStateHandle() : null;
            if (savedState != null) {
                // If there is no previous entry, the URL is dropped, but the dialog is still
                // dismissed.
                savedState.set("url", url);
            }
            dialog.dismiss();
            return;
        }
        // Only URLs without the token reach the default handling; the matching URL returns early
        // above.
        super.onLoadResource(webView, url);
    }
}
