package android.databinding;

/**
 * The app's binding component. The app declares no instance binding adapters, so it has no
 * members; the bindings receive it and pass it on.
 */
public interface DataBindingComponent {
}
