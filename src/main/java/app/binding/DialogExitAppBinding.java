/*
 * Binds dialog_exit_app, a RelativeLayout root with two RelativeLayout buttons, two TextViews and
 * a plain View. bind looks up the five children by id and fails with NullPointerException naming
 * the first one absent. inflate and inflateAttached produce the root and pass it to bind. Each
 * field is final and non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for dialog_exit_app.xml.
public final class DialogExitAppBinding implements ViewBinding {

    /**
     * Backs getRoot; it is the same view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    // android:id="@+id/btn_cancel_quit_app"
    @NonNull
    public final RelativeLayout cancelButton;

    // android:id="@+id/btn_quit_app"
    @NonNull
    public final RelativeLayout quitButton;

    // android:id="@+id/tv_content_quit"
    @NonNull
    public final TextView contentText;

    // android:id="@+id/tv_title_quit"
    @NonNull
    public final TextView titleText;

    // android:id="@+id/view_center"
    @NonNull
    public final View centerView;

    /**
     * Private: bind is the only caller, and it passes the views in the order declared here.
     */
    private DialogExitAppBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cancelButton,
            @NonNull RelativeLayout quitButton,
            @NonNull TextView contentText,
            @NonNull TextView titleText,
            @NonNull View centerView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.quitButton = quitButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.centerView = centerView;
    }

    /**
     * Lookups search below view, so view itself is never matched by an id and serves only as the
     * root.
     */
    @NonNull
    public static DialogExitAppBinding bind(@NonNull View view) {
        RelativeLayout cancelButton = ViewBindings.findChildViewById(view, R.id.btn_cancel_quit_app);
        if (cancelButton == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_cancel_quit_app));

        RelativeLayout quitButton = ViewBindings.findChildViewById(view, R.id.btn_quit_app);
        if (quitButton == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_quit_app));

        TextView contentText = ViewBindings.findChildViewById(view, R.id.tv_content_quit);
        if (contentText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_content_quit));

        TextView titleText = ViewBindings.findChildViewById(view, R.id.tv_title_quit);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_title_quit));

        // centerView is a plain View, so the element with this id may be of any type.
        View centerView = ViewBindings.findChildViewById(view, R.id.view_center);
        if (centerView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.view_center));

        // Reached only after all five ids resolve; the root cast then requires a RelativeLayout.
        return new DialogExitAppBinding((RelativeLayout) view, cancelButton, quitButton, contentText, titleText, centerView);
    }

    @NonNull
    public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    @NonNull
    public static DialogExitAppBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the dialog root; any parent only lends
        // LayoutParams.
        View view = inflater.inflate(R.layout.dialog_exit_app, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() { return rootView; }
}
