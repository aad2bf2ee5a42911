/*
 * Binds dialog_goto_setting, a LinearLayout root with three TextViews. bind resolves the three ids
 * in turn, throws NullPointerException naming the first absent one, and builds the binding around
 * the cast root. inflate and inflateAttached inflate the layout and end in bind.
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

// View binding for dialog_goto_setting.xml.
public final class DialogGotoSettingBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    // android:id="@+id/tvAgree"
    @NonNull
    public final TextView agreeText;

    // android:id="@+id/tvContent"
    @NonNull
    public final TextView contentText;

    // android:id="@+id/tvStay"
    @NonNull
    public final TextView stayText;

    private DialogGotoSettingBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView agreeText,
            @NonNull TextView contentText,
            @NonNull TextView stayText) {
        this.rootView = rootView;
        this.agreeText = agreeText;
        this.contentText = contentText;
        this.stayText = stayText;
    }

    /**
     * If view is not a ViewGroup, each lookup returns null, so the first check already throws on
     * tvAgree.
     */
    @NonNull
    public static DialogGotoSettingBinding bind(@NonNull View view) {
        TextView agreeText = ViewBindings.findChildViewById(view, R.id.tvAgree);
        if (agreeText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvAgree));

        TextView contentText = ViewBindings.findChildViewById(view, R.id.tvContent);
        if (contentText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvContent));

        TextView stayText = ViewBindings.findChildViewById(view, R.id.tvStay);
        if (stayText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvStay));

        // All three lookups passed; the root must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new DialogGotoSettingBinding((LinearLayout) view, agreeText, contentText, stayText);
    }

    @NonNull
    public static DialogGotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null since addView is called on it.
     */
    @NonNull
    public static DialogGotoSettingBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the root that bind expects.
        View view = inflater.inflate(R.layout.dialog_goto_setting, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }
}
