// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates per app; this app has no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
