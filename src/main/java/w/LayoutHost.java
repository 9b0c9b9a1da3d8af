package w;

/**
 * Marker for a view group that hosts a layout; app.widget.BaseViewGroup implements it. It has no
 * methods.
 */
public interface LayoutHost {
}
