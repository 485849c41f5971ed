package androidx.databinding;

/**
 * The component that the data binding compiler generates for an app: it would hand out the
 * instances of non-static binding adapters, and this app's adapters are all static.
 */
public interface DataBindingComponent {
}
