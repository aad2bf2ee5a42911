/*
 * Binds dialog_no_sensor, a LinearLayout root holding one required TextView. bind finds it by id
 * or throws NullPointerException with its resource name, inflate and inflateAttached inflate the
 * layout and call bind, and getRoot returns the root.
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

// View binding for dialog_no_sensor.xml.
public final class DialogNoSensorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // android:id="@+id/tvOK"
    @NonNull
    public final TextView okButton;

    private DialogNoSensorBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView okButton) {
        this.rootView = rootView;
        this.okButton = okButton;
    }

    /**
     * view must be a ViewGroup with tvOK below it; otherwise the lookup returns null and bind
     * throws.
     */
    @NonNull
    public static DialogNoSensorBinding bind(@NonNull View view) {
        TextView okButton = ViewBindings.findChildViewById(view, R.id.tvOK);
        if (okButton == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvOK));

        // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
        return new DialogNoSensorBinding((LinearLayout) view, okButton);
    }

    @NonNull
    public static DialogNoSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static DialogNoSensorBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_no_sensor, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }
}
