package androidx.databinding;

/**
 * The app's data-binding component, the interface the data-binding compiler generates for the
 * bindings' constructors; the app's binding adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
