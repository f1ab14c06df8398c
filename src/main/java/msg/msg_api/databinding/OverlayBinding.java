package msg.msg_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the overlay included in a chat row (header_binding): its root only, as the rows read no
 * view inside it.
 */
public final class OverlayBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private OverlayBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayBinding bind(@NonNull View rootView) {
        return new OverlayBinding(rootView);
    }
}
