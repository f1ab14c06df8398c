// Stands for the DataBindingComponent that the data-binding compiler generates per app; the app's layouts use no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
