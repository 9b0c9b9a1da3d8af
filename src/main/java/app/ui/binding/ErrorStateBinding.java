/*
 * Abstract data-binding base that holds a message text, a loading bar and a retry button for one
 * layout; a subclass supplies the three views, and no inflate or bind factory is declared here.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ErrorStateBinding extends ViewDataBinding {

    // Views exposed by the binding
    public final MaterialTextView messageText;
    public final ContentLoadingProgressBar loadingBar;
    public final MaterialButton retryButton;

    /**
     * bindingComponent, root and localFieldCount pass straight to ViewDataBinding; the three views
     * are stored exactly as given.
     */
    protected ErrorStateBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView messageText, ContentLoadingProgressBar loadingBar, MaterialButton retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.loadingBar = loadingBar;
        this.retryButton = retryButton;
    }
}
