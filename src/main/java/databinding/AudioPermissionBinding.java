/*
 * Holds typed references to the LinearLayout root of audio_permission and its five children: a
 * close image, the notification row, and three switch images for notification, record and storage.
 * inflate goes through inflateAttached and then bind, which looks up each child once. bind can
 * also wrap a view already inflated from that layout.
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

// View binding for audio_permission.xml.
public final class AudioPermissionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // android:id="@+id/btnClose"
    @NonNull
    public final ImageView btnClose;

    // android:id="@+id/ctlNotification"
    @NonNull
    public final LinearLayout ctlNotification;

    // android:id="@+id/ivSwitchNotification"
    @NonNull
    public final ImageView ivSwitchNotification;

    // android:id="@+id/ivSwitchRecord"
    @NonNull
    public final ImageView ivSwitchRecord;

    // android:id="@+id/ivSwitchStorage"
    @NonNull
    public final ImageView ivSwitchStorage;

    /**
     * The constructor is private, so instances come only from bind, after all five lookups have
     * succeeded.
     */
    private AudioPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout ctlNotification, @NonNull ImageView ivSwitchNotification, @NonNull ImageView ivSwitchRecord, @NonNull ImageView ivSwitchStorage) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ctlNotification = ctlNotification;
        this.ivSwitchNotification = ivSwitchNotification;
        this.ivSwitchRecord = ivSwitchRecord;
        this.ivSwitchStorage = ivSwitchStorage;
    }

    @NonNull
    public static AudioPermissionBinding bind(@NonNull View view) {
        // Lookups run in field order, so when several IDs are missing the exception names the
        // first, btnClose before ctlNotification.
        ImageView btnClose = ViewBindings.findChildViewById(view, R.id.btnClose);
        if (btnClose == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnClose));

        // ctlNotification is a LinearLayout row, unlike the image fields. The generic lookup casts
        // at the assignment, so a different view class under this ID throws ClassCastException.
        LinearLayout ctlNotification = ViewBindings.findChildViewById(view, R.id.ctlNotification);
        if (ctlNotification == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ctlNotification));

        ImageView ivSwitchNotification = ViewBindings.findChildViewById(view, R.id.ivSwitchNotification);
        if (ivSwitchNotification == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivSwitchNotification));

        ImageView ivSwitchRecord = ViewBindings.findChildViewById(view, R.id.ivSwitchRecord);
        if (ivSwitchRecord == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivSwitchRecord));

        ImageView ivSwitchStorage = ViewBindings.findChildViewById(view, R.id.ivSwitchStorage);
        if (ivSwitchStorage == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivSwitchStorage));

        // The root itself must be a LinearLayout for this cast to succeed.
        return new AudioPermissionBinding((LinearLayout) view, btnClose, ctlNotification, ivSwitchNotification, ivSwitchRecord, ivSwitchStorage);
    }

    @NonNull
    public static AudioPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflater ignores the root's layout_ attributes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static AudioPermissionBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent lends layout params without attaching; the next line attaches the view
        // when asked.
        View view = inflater.inflate(R.layout.audio_permission, parent, false);
        // Passing true with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root that bind received, typed as LinearLayout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() { return rootView; }
}
