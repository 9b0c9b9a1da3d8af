package androidx.databinding;

/**
 * The binding component interface that the data-binding compiler generates for an app. This app's
 * layouts use no instance binding adapters, so it has no members. ViewDataBinding's constructors name
 * it and the databinding-runtime AAR leaves it out.
 */
public interface DataBindingComponent {
}
