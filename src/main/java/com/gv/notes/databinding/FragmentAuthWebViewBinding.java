/*
 * Binds the fragment_auth_web_view layout to its ConstraintLayout root and the WebView under the
 * webView id, which is exposed as content. inflate creates the views and passes them to bind, and
 * bind throws a NullPointerException naming webView when it is absent.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gv.notes.R;

/**
 * View binding for layout fragment_auth_web_view.xml, as the build tools would generate it.
 */
public final class FragmentAuthWebViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WebView content;

    public FragmentAuthWebViewBinding(@NonNull ConstraintLayout root, @NonNull WebView content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    public static FragmentAuthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only provides layout parameters, and the explicit addView
        // attaches the view when requested.
        View root = inflater.inflate(R.layout.fragment_auth_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthWebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webView;
            // findViewById on the root checks the root itself as well as its descendants.
            WebView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root; a different root type throws
            // ClassCastException.
            return new FragmentAuthWebViewBinding((ConstraintLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
