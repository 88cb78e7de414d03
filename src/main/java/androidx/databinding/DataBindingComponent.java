package androidx.databinding;

/**
 * The data binding compiler generates this interface into each app (it is stripped from the runtime AAR);
 * this app has no binding adapters with instance methods, so it is empty.
 */
public interface DataBindingComponent {
}
