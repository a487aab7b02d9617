package androidx.databinding;

/**
 * The component that DataBindingUtil hands to each binding. The bindings call their adapters
 * statically, so it declares no getters; AppComponent extends it.
 */
public interface DataBindingComponent {
}
