/*
 * Binds a layout with a FrameLayout root to its single WebView child, exposed as a final field.
 * The static bind method finds the child once and only then calls the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull FrameLayout rootLayout, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // A null result means no child has this id, and the method throws with that id's resource
        // name instead of returning.
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, 2131363275);
        if (webView == null) {
            String resourceName = rootView.getResources().getResourceName(2131363275);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new WebViewBinding((FrameLayout) rootView, webView);
    }
}
