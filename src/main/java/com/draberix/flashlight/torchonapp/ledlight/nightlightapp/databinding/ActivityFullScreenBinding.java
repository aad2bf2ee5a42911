/*
 * Holds typed references to the ConstraintLayout root of activity_full_screen and its five
 * children: the back, colour and light image buttons plus the banner and native frames. inflate
 * delegates to inflateAttached, which inflates the layout and then calls bind. bind finds each
 * child once, so callers read fields rather than search the tree. The root is kept private and is
 * reached through getRoot.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for activity_full_screen.xml.
public final class ActivityFullScreenBinding implements ViewBinding {

    /**
     * The root's background is the screen light's colour.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // android:id="@+id/btnBack"
    @NonNull
    public final ImageView btnBack;

    // android:id="@+id/btnColor"
    @NonNull
    public final ImageView btnColor;

    // android:id="@+id/btnLight"
    @NonNull
    public final ImageView btnLight;

    // android:id="@+id/bannerContainer"
    @NonNull
    public final FrameLayout bannerContainer;

    // android:id="@+id/nativeContainer"
    @NonNull
    public final FrameLayout nativeContainer;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no field is ever
     * null.
     */
    private ActivityFullScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnColor,
            @NonNull ImageView btnLight,
            @NonNull FrameLayout bannerContainer,
            @NonNull FrameLayout nativeContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnColor = btnColor;
        this.btnLight = btnLight;
        this.bannerContainer = bannerContainer;
        this.nativeContainer = nativeContainer;
    }

    /**
     * All five views are required; a missing ID throws NullPointerException with its resource name.
     */
    @NonNull
    public static ActivityFullScreenBinding bind(@NonNull View view) {
        // Lookups run in field order: if several IDs are missing, the exception names the first,
        // so btnBack is reported before btnColor.
        ImageView btnBack = ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnBack));

        ImageView btnColor = ViewBindings.findChildViewById(view, R.id.btnColor);
        if (btnColor == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnColor));

        ImageView btnLight = ViewBindings.findChildViewById(view, R.id.btnLight);
        if (btnLight == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnLight));

        // The two frames are found by their own IDs, bannerContainer and nativeContainer. Both
        // must be FrameLayouts, since the generic lookup casts at the assignment.
        FrameLayout bannerContainer = ViewBindings.findChildViewById(view, R.id.bannerContainer);
        if (bannerContainer == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bannerContainer));

        FrameLayout nativeContainer = ViewBindings.findChildViewById(view, R.id.nativeContainer);
        if (nativeContainer == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nativeContainer));

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityFullScreenBinding((ConstraintLayout) view, btnBack, btnColor, btnLight, bannerContainer, nativeContainer);
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflater ignores the root's layout_ attributes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params; the view is attached, if asked, on the next
        // line.
        View view = inflater.inflate(R.layout.activity_full_screen, parent, false);
        // Passing attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root that bind received, typed as ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }
}
