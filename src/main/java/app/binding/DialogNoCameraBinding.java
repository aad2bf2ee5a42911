/*
 * Binds dialog_no_camera, whose ConstraintLayout root holds three TextViews. bind looks up each
 * id, throws NullPointerException naming the first one missing, and passes the cast root and views
 * to the private constructor. inflate and inflateAttached inflate the layout and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for dialog_no_camera.xml.
public final class DialogNoCameraBinding implements ViewBinding {

    /**
     * Backs getRoot; bind supplies it from the view it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // android:id="@+id/btnConfirm"
    @NonNull
    public final TextView confirmButton;

    // android:id="@+id/textView8"
    @NonNull
    public final TextView descriptionText;

    // android:id="@+id/txtValue"
    @NonNull
    public final TextView valueText;

    /**
     * Only bind calls this, after every lookup has returned a view.
     */
    private DialogNoCameraBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView confirmButton,
            @NonNull TextView descriptionText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
    }

    @NonNull
    public static DialogNoCameraBinding bind(@NonNull View view) {
        // The confirm control is typed as TextView, so the element with id btnConfirm must be a
        // TextView or subclass; otherwise the assignment throws ClassCastException.
        TextView confirmButton = ViewBindings.findChildViewById(view, R.id.btnConfirm);
        if (confirmButton == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnConfirm));

        TextView descriptionText = ViewBindings.findChildViewById(view, R.id.textView8);
        if (descriptionText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView8));

        TextView valueText = ViewBindings.findChildViewById(view, R.id.txtValue);
        if (valueText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.txtValue));

        // The cast to ConstraintLayout runs last, so a missing id is reported before a wrong root
        // type.
        return new DialogNoCameraBinding((ConstraintLayout) view, confirmButton, descriptionText, valueText);
    }

    @NonNull
    public static DialogNoCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, as addView is called on it.
     */
    @NonNull
    public static DialogNoCameraBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_no_camera, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }
}
