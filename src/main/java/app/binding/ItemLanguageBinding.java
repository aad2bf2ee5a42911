/*
 * Wraps one item_language row: a LinearLayout root with the language name text and its radio
 * button, which LanguageAdapter fills from each LanguageModel. bind finds both children once, and
 * inflate inflates against the parent and then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for item_language.xml.
public final class ItemLanguageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLanguageName;

    @NonNull
    public final RadioButton rbLanguage;

    private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLanguageName,
            @NonNull RadioButton rbLanguage) {
        this.rootView = rootView;
        this.tvLanguageName = tvLanguageName;
        this.rbLanguage = rbLanguage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View view) {
        // id always holds the ID currently being looked up, so the single throw below names
        // whichever view was missing.
        int id = R.id.tvLanguageName;
        TextView tvLanguageName = ViewBindings.findChildViewById(view, id);
        if (tvLanguageName != null) {
            // For example, if tvLanguageName is found but rbLanguage is not, id has already moved
            // to R.id.rbLanguage, and that name is reported.
            id = R.id.rbLanguage;
            RadioButton rbLanguage = ViewBindings.findChildViewById(view, id);
            if (rbLanguage != null) {
                // This is reached only when both views exist, and the root must be a LinearLayout
                // for this cast.
                return new ItemLanguageBinding((LinearLayout) view, tvLanguageName, rbLanguage);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
