/*
 * Holds typed references to the LinearLayout root of camera_permission and its four children: a
 * close image, the notification row, and switch images for camera and notification. inflate goes
 * through inflateAttached and then bind, which finds each child once. bind also wraps a view that
 * is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for camera_permission.xml.
public final class CameraPermissionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // android:id="@+id/btnClose"
    @NonNull
    public final ImageView btnClose;

    // android:id="@+id/ctlNotification"
    @NonNull
    public final LinearLayout ctlNotification;

    // android:id="@+id/ivSwitchCamera"
    @NonNull
    public final ImageView ivSwitchCamera;

    // android:id="@+id/ivSwitchNotification"
    @NonNull
    public final ImageView ivSwitchNotification;

    /**
     * The constructor is private, so only bind creates instances, after all four lookups succeed.
     */
    private CameraPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout ctlNotification, @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivSwitchNotification) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ctlNotification = ctlNotification;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivSwitchNotification = ivSwitchNotification;
    }

    @NonNull
    public static CameraPermissionBinding bind(@NonNull View view) {
        // Lookups run in field order; when several IDs are missing, the first one, btnClose, is
        // the one named.
        ImageView btnClose = ViewBindings.findChildViewById(view, R.id.btnClose);
        if (btnClose == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnClose));

        // ctlNotification must be a LinearLayout; the generic lookup casts at the assignment, so
        // another view class under this ID throws ClassCastException.
        LinearLayout ctlNotification = ViewBindings.findChildViewById(view, R.id.ctlNotification);
        if (ctlNotification == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ctlNotification));

        ImageView ivSwitchCamera = ViewBindings.findChildViewById(view, R.id.ivSwitchCamera);
        if (ivSwitchCamera == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivSwitchCamera));

        ImageView ivSwitchNotification = ViewBindings.findChildViewById(view, R.id.ivSwitchNotification);
        if (ivSwitchNotification == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivSwitchNotification));

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new CameraPermissionBinding((LinearLayout) view, btnClose, ctlNotification, ivSwitchCamera, ivSwitchNotification);
    }

    @NonNull
    public static CameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static CameraPermissionBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only lends layout params; attaching is decided on the next line.
        View view = inflater.inflate(R.layout.camera_permission, parent, false);
        // Passing true with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root that bind received.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }
}
