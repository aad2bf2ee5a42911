/*
 * Binds bottom_set_settime, whose LinearLayout root holds a LinearLayout container, two
 * CustomNumberPicker views and a TextView. Instances come from bind, either called directly or
 * through inflate and inflateAttached. bind resolves each id in the order the fields are declared,
 * throws NullPointerException on the first missing one, and constructs the binding with the root
 * and the four views.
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
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.CustomNumberPicker;

// View binding for bottom_set_settime.xml.
public final class BottomSetTimeBinding implements ViewBinding {

    /**
     * Returned by getRoot as a LinearLayout; it is the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    // android:id="@+id/linearLayout2"
    @NonNull
    public final LinearLayout pickerContainer;

    // android:id="@+id/numPickerM"
    @NonNull
    public final CustomNumberPicker minutePicker;

    // android:id="@+id/numPickerS"
    @NonNull
    public final CustomNumberPicker secondPicker;

    // android:id="@+id/tvAgree"
    @NonNull
    public final TextView agreeText;

    private BottomSetTimeBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout pickerContainer,
            @NonNull CustomNumberPicker minutePicker,
            @NonNull CustomNumberPicker secondPicker,
            @NonNull TextView agreeText) {
        this.rootView = rootView;
        this.pickerContainer = pickerContainer;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.agreeText = agreeText;
    }

    /**
     * The root view is cast to LinearLayout, so a layout with another root type fails with
     * ClassCastException after the lookups.
     */
    @NonNull
    public static BottomSetTimeBinding bind(@NonNull View view) {
        LinearLayout pickerContainer = ViewBindings.findChildViewById(view, R.id.linearLayout2);
        if (pickerContainer == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.linearLayout2));

        // numPickerM and numPickerS must both be CustomNumberPicker instances in the layout, since
        // each result is assigned to that type.
        CustomNumberPicker minutePicker = ViewBindings.findChildViewById(view, R.id.numPickerM);
        if (minutePicker == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.numPickerM));

        CustomNumberPicker secondPicker = ViewBindings.findChildViewById(view, R.id.numPickerS);
        if (secondPicker == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.numPickerS));

        TextView agreeText = ViewBindings.findChildViewById(view, R.id.tvAgree);
        if (agreeText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvAgree));

        // Only reached when all four lookups found a view.
        return new BottomSetTimeBinding((LinearLayout) view, pickerContainer, minutePicker, secondPicker, agreeText);
    }

    @NonNull
    public static BottomSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static BottomSetTimeBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs;
        // attaching is done separately on the next line.
        View view = inflater.inflate(R.layout.bottom_set_settime, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }
}
