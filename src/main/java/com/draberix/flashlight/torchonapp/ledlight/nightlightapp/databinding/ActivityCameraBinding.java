/*
 * Holds typed references to the ConstraintLayout root of activity_camera and its four children:
 * the CameraX PreviewView, the CameraSlider zoom control, the back image and the native frame.
 * Both inflate methods end in bind, which looks up each child once, so callers read fields instead
 * of searching the tree. bind can also wrap a view already inflated from this layout.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.CameraSlider;

// View binding for activity_camera.xml.
public final class ActivityCameraBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    // android:id="@+id/previewView"
    @NonNull
    public final PreviewView previewView;

    // android:id="@+id/zoomView"
    @NonNull
    public final CameraSlider zoomView;

    // android:id="@+id/ivBack"
    @NonNull
    public final ImageView ivBack;

    // android:id="@+id/frNative"
    @NonNull
    public final FrameLayout frNative;

    private ActivityCameraBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PreviewView previewView,
            @NonNull CameraSlider zoomView,
            @NonNull ImageView ivBack,
            @NonNull FrameLayout frNative) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.zoomView = zoomView;
        this.ivBack = ivBack;
        this.frNative = frNative;
    }

    /**
     * All four views are required; a missing ID throws NullPointerException with its resource name.
     */
    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view) {
        // Lookups run in field order, so when several IDs are missing the exception names the
        // first, previewView before zoomView.
        PreviewView previewView = ViewBindings.findChildViewById(view, R.id.previewView);
        if (previewView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.previewView));

        // findChildViewById is generic and casts at the assignment, so the layout must declare
        // zoomView as a CameraSlider, or ClassCastException follows.
        CameraSlider zoomView = ViewBindings.findChildViewById(view, R.id.zoomView);
        if (zoomView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.zoomView));

        ImageView ivBack = ViewBindings.findChildViewById(view, R.id.ivBack);
        if (ivBack == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivBack));

        FrameLayout frNative = ViewBindings.findChildViewById(view, R.id.frNative);
        if (frNative == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.frNative));

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityCameraBinding((ConstraintLayout) view, previewView, zoomView, ivBack, frNative);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflater ignores the root's layout_ attributes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params,
        // while the next line decides whether to attach.
        View view = inflater.inflate(R.layout.activity_camera, parent, false);
        // Passing attachToParent true requires a non-null parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the same root that bind was given.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }
}
