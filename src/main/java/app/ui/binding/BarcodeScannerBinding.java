/*
 * Inflates or wraps the barcode scanner layout and exposes its five required child views as final
 * fields: a ConstraintLayout, an image view, a graphic overlay, a tint view and a camera preview.
 * The LinearLayout root is returned by getRoot(). inflate() builds the view tree and hands it to
 * bind(), which looks up each child in a fixed order. The holder is built only when every child is
 * found. The constructor is private and called only after all lookups succeed, so a partly filled
 * holder is never created; the first missing view ends the lookup with a NullPointerException
 * naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.aldatix.R;
import com.aldatix.libraries.core.barcode.camera.common.CameraSourcePreview;
import com.aldatix.libraries.core.barcode.camera.common.GraphicOverlay;
import com.aldatix.shared.views.OverlayTintView;

public final class BarcodeScannerBinding {
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final GraphicOverlay graphicOverlay;
    @NonNull
    public final OverlayTintView tintView;
    @NonNull
    public final CameraSourcePreview cameraPreview;
    /**
     * Kept private and returned by getRoot(). bind() casts the view it is given to LinearLayout,
     * so any other root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private BarcodeScannerBinding(@NonNull LinearLayout rootView,
                                  @NonNull ConstraintLayout constraintRoot,
                                  @NonNull AppCompatImageView imageView,
                                  @NonNull GraphicOverlay graphicOverlay,
                                  @NonNull OverlayTintView tintView,
                                  @NonNull CameraSourcePreview cameraPreview) {
        this.rootView = rootView;
        this.constraintRoot = constraintRoot;
        this.imageView = imageView;
        this.graphicOverlay = graphicOverlay;
        this.tintView = tintView;
        this.cameraPreview = cameraPreview;
    }

    @NonNull
    public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root and not
        // parent; it is added by hand below. Passing attachToParent as true needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.barcode_scanner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BarcodeScannerBinding bind(@NonNull View rootView) {
        // id always holds the resource being looked up. When a lookup returns null, the exception
        // below names that first missing view; for example, if the first three views are found but
        // tintView is missing, the message carries tintView's name.
        int id = R.id.root;
        ConstraintLayout constraintRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.root);
        if (constraintRoot != null) {
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (imageView != null) {
                id = R.id.graphicOverlay;
                GraphicOverlay graphicOverlay = (GraphicOverlay) ViewBindings.findChildViewById(rootView, R.id.graphicOverlay);
                if (graphicOverlay != null) {
                    id = R.id.tintView;
                    OverlayTintView tintView = (OverlayTintView) ViewBindings.findChildViewById(rootView, R.id.tintView);
                    if (tintView != null) {
                        id = R.id.cameraPreview;
                        CameraSourcePreview cameraPreview = (CameraSourcePreview) ViewBindings.findChildViewById(rootView, R.id.cameraPreview);
                        if (cameraPreview != null) {
                            return new BarcodeScannerBinding((LinearLayout) rootView, constraintRoot, imageView, graphicOverlay, tintView, cameraPreview);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
