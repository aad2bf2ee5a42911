/*
 * Holds typed references to the ConstraintLayout root of activity_disco and its four children: the
 * DiscoView, the back image and two frames, banner and native. inflate and inflateAttached both
 * end in bind, which finds each child once, so callers use fields instead of repeated tree
 * searches. bind also wraps a view that is already inflated.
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
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.DiscoView;

// View binding for activity_disco.xml.
public final class ActivityDiscoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    // android:id="@+id/discoView"
    @NonNull
    public final DiscoView discoView;

    // android:id="@+id/ivBack"
    @NonNull
    public final ImageView ivBack;

    // android:id="@+id/frBanner"
    @NonNull
    public final FrameLayout frBanner;

    // android:id="@+id/frNative"
    @NonNull
    public final FrameLayout frNative;

    private ActivityDiscoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DiscoView discoView,
            @NonNull ImageView ivBack,
            @NonNull FrameLayout frBanner,
            @NonNull FrameLayout frNative) {
        this.rootView = rootView;
        this.discoView = discoView;
        this.ivBack = ivBack;
        this.frBanner = frBanner;
        this.frNative = frNative;
    }

    /**
     * All four views are required; a missing ID throws NullPointerException with its resource name.
     */
    @NonNull
    public static ActivityDiscoBinding bind(@NonNull View view) {
        // Lookups run in field order, so if several IDs are missing the exception names the first;
        // discoView is checked before ivBack.
        DiscoView discoView = ViewBindings.findChildViewById(view, R.id.discoView);
        if (discoView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.discoView));

        ImageView ivBack = ViewBindings.findChildViewById(view, R.id.ivBack);
        if (ivBack == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivBack));

        // frBanner and frNative are separate IDs, so each needs its own FrameLayout in the layout.
        FrameLayout frBanner = ViewBindings.findChildViewById(view, R.id.frBanner);
        if (frBanner == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.frBanner));

        FrameLayout frNative = ViewBindings.findChildViewById(view, R.id.frNative);
        if (frNative == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.frNative));

        // The root must be a ConstraintLayout for this cast, just as each child must match its
        // field type at its lookup; otherwise ClassCastException follows.
        return new ActivityDiscoBinding((ConstraintLayout) view, discoView, ivBack, frBanner, frNative);
    }

    @NonNull
    public static ActivityDiscoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ActivityDiscoBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here; attaching is decided on the
        // next line.
        View view = inflater.inflate(R.layout.activity_disco, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }
}
