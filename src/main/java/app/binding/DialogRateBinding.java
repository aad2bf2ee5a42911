/*
 * Holds typed references to the LinearLayout root of dialog_rate and its four children: the rating
 * image, the rating bar, the submit text and the not-now text. inflate delegates to
 * inflateAttached, which inflates the layout and then calls bind; bind can also wrap a view
 * already inflated from that layout. Some field names differ from their XML IDs, as the comment
 * above each field records.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for dialog_rate.xml.
public final class DialogRateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // android:id="@+id/ivRating"
    @NonNull
    public final ImageView ratingImage;

    // android:id="@+id/ratingBar"
    @NonNull
    public final RatingBar ratingBar;

    // android:id="@+id/tvSubmit"
    @NonNull
    public final TextView submitText;

    // android:id="@+id/btnNotNow"
    @NonNull
    public final TextView btnNotNow;

    private DialogRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ratingImage,
            @NonNull RatingBar ratingBar, @NonNull TextView submitText, @NonNull TextView btnNotNow) {
        this.rootView = rootView;
        this.ratingImage = ratingImage;
        this.ratingBar = ratingBar;
        this.submitText = submitText;
        this.btnNotNow = btnNotNow;
    }

    @NonNull
    public static DialogRateBinding bind(@NonNull View view) {
        // Lookups run in field order, so when several IDs are missing only the first one is named
        // in the exception, ivRating before ratingBar.
        ImageView ratingImage = ViewBindings.findChildViewById(view, R.id.ivRating);
        if (ratingImage == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivRating));

        RatingBar ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBar);
        if (ratingBar == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ratingBar));

        TextView submitText = ViewBindings.findChildViewById(view, R.id.tvSubmit);
        if (submitText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvSubmit));

        TextView btnNotNow = ViewBindings.findChildViewById(view, R.id.btnNotNow);
        if (btnNotNow == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnNotNow));

        // The root must be a LinearLayout; any other root type throws ClassCastException at this
        // cast.
        return new DialogRateBinding((LinearLayout) view, ratingImage, ratingBar, submitText, btnNotNow);
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater ignores the root's layout_ attributes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static DialogRateBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view on the next line lets the parent supply the
        // root's layout params, while the caller still decides whether to attach.
        View view = inflater.inflate(R.layout.dialog_rate, parent, false);
        // Passing attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }
}
