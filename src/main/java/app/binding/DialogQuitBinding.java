/*
 * Holds typed references to the LinearLayout root of dialog_quit and its confirm TextView. Callers
 * reach bind through inflate or inflateAttached, or call bind directly on a view already inflated
 * from that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for dialog_quit.xml.
public final class DialogQuitBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // android:id="@+id/btnConfirm"
    @NonNull
    public final TextView btnConfirm;

    private DialogQuitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static DialogQuitBinding bind(@NonNull View view) {
        TextView btnConfirm = ViewBindings.findChildViewById(view, R.id.btnConfirm);
        // A layout without btnConfirm fails here, and the message names the missing resource.
        if (btnConfirm == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnConfirm));

        // If the view passed in is not a LinearLayout root, this cast throws ClassCastException.
        return new DialogQuitBinding((LinearLayout) view, btnConfirm);
    }

    @NonNull
    public static DialogQuitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static DialogQuitBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_quit, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }
}
