/*
 * Binds the splash screen layout, activity_splash, to five typed child views plus its
 * ConstraintLayout root. inflate and inflateAttached inflate the layout and delegate to bind. bind
 * looks up each child by id, throws NullPointerException naming the first missing one, and passes
 * all views to the private constructor. The fields are final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for activity_splash.xml.
public final class ActivitySplashBinding implements ViewBinding {

    /**
     * Returned by getRoot; taken from the view passed to bind and cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // android:id="@+id/banner"
    @NonNull
    public final View banner;

    // android:id="@+id/iv_logo"
    @NonNull
    public final ImageView logoImage;

    // android:id="@+id/pb_loading"
    @NonNull
    public final ProgressBar loadingProgress;

    // android:id="@+id/rlBanner"
    @NonNull
    public final RelativeLayout bannerLayout;

    // android:id="@+id/tv_load"
    @NonNull
    public final TextView loadingText;

    /**
     * Reached only through bind, so each field holds a view already checked for null.
     */
    private ActivitySplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View banner,
            @NonNull ImageView logoImage,
            @NonNull ProgressBar loadingProgress,
            @NonNull RelativeLayout bannerLayout,
            @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.banner = banner;
        this.logoImage = logoImage;
        this.loadingProgress = loadingProgress;
        this.bannerLayout = bannerLayout;
        this.loadingText = loadingText;
    }

    /**
     * view must be the inflated activity_splash root: children are searched below it, and it is
     * cast to ConstraintLayout when the instance is built.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // banner is kept as a plain View, so any view type with this id passes; the typed lookups
        // below fail with ClassCastException on a type mismatch.
        View banner = ViewBindings.findChildViewById(view, R.id.banner);
        if (banner == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.banner));

        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.iv_logo);
        if (logoImage == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_logo));

        ProgressBar loadingProgress = ViewBindings.findChildViewById(view, R.id.pb_loading);
        if (loadingProgress == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pb_loading));

        RelativeLayout bannerLayout = ViewBindings.findChildViewById(view, R.id.rlBanner);
        if (bannerLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rlBanner));

        TextView loadingText = ViewBindings.findChildViewById(view, R.id.tv_load);
        if (loadingText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_load));

        // The cast runs only after all five lookups pass, so a missing id is reported before a
        // wrong root type.
        return new ActivitySplashBinding((ConstraintLayout) view, banner, logoImage, loadingProgress, bannerLayout, loadingText);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ActivitySplashBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout root; parent, if present, only
        // supplies LayoutParams.
        View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }
}
