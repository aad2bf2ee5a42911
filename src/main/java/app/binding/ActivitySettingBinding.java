/*
 * Gives typed, pre-looked-up access to the views of the settings screen layout, activity_setting.
 * Callers get an instance from inflate or inflateAttached, which both inflate the layout and then
 * call bind, or by passing an already inflated root to bind. bind finds each required child by id,
 * stops with a NullPointerException at the first id it cannot find, and hands all views to the
 * private constructor. The fields are final, so an instance never changes after bind returns. The
 * same root ConstraintLayout is reachable through both getRoot and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.StrokeLineLayout;

// View binding for activity_setting.xml.
public final class ActivitySettingBinding implements ViewBinding {

    /**
     * Backs getRoot; bind fills it and contentLayout with the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // The root view itself.
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Bound from the id ivBack.
     */
    @NonNull
    public final ImageView backButton;
    /**
     * Bound from the id ivGrantSound.
     */
    @NonNull
    public final ImageView soundGrantIcon;
    /**
     * Bound from the id llSound.
     */
    @NonNull
    public final ConstraintLayout soundLayout;

    /**
     * Bound from the id llTimer; timerValueText below comes from tvTimerValue.
     */
    @NonNull
    public final ConstraintLayout timerLayout;
    @NonNull
    public final TextView timerValueText;

    /**
     * Bound from ctlRate; textView2 and imageView2 keep the names of their layout ids.
     */
    @NonNull
    public final ConstraintLayout rateLayout;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView imageView2;

    /**
     * Bound from ctlShare.
     */
    @NonNull
    public final ConstraintLayout shareLayout;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final ImageView imageView3;

    /**
     * Bound from ctnLanguage; languageText comes from tvLanguage.
     */
    @NonNull
    public final ConstraintLayout languageLayout;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final ImageView imageView4;

    /**
     * Bound from ctrPrivacy.
     */
    @NonNull
    public final ConstraintLayout privacyLayout;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final ImageView imageView5;

    /**
     * Typed as ImageView, so the view with id viewLine must be an ImageView or a subclass; any
     * other type fails with ClassCastException when bind assigns it.
     */
    @NonNull
    public final ImageView viewLine;
    @NonNull
    public final ImageView imageView8;

    /**
     * Bound from fr_ads_main; nativeSettingLayout comes from nativeSetting.
     */
    @NonNull
    public final FrameLayout adsFrame;
    @NonNull
    public final RelativeLayout nativeSettingLayout;

    /**
     * Bound from the id linearLayout, so the layout element carrying that id has to be a
     * StrokeLineLayout.
     */
    @NonNull
    public final StrokeLineLayout strokeLayout;
    /**
     * Kept as a plain View, so any view type satisfies it; its id is the only one here taken from
     * a different R class than the app's.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so bind is the only way to build an instance, and every field receives a non-null
     * view. Many parameters share a type, so two swapped arguments at the call in bind would still
     * compile but would bind the wrong views.
     */
    private ActivitySettingBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView backButton,
            @NonNull ImageView soundGrantIcon,
            @NonNull ConstraintLayout soundLayout,
            @NonNull ConstraintLayout timerLayout,
            @NonNull TextView timerValueText,
            @NonNull ConstraintLayout rateLayout,
            @NonNull TextView textView2,
            @NonNull ImageView imageView2,
            @NonNull ConstraintLayout shareLayout,
            @NonNull TextView textView3,
            @NonNull ImageView imageView3,
            @NonNull ConstraintLayout languageLayout,
            @NonNull TextView languageText,
            @NonNull TextView textView4,
            @NonNull ImageView imageView4,
            @NonNull ConstraintLayout privacyLayout,
            @NonNull TextView textView5,
            @NonNull ImageView imageView5,
            @NonNull ImageView viewLine,
            @NonNull ImageView imageView8,
            @NonNull FrameLayout adsFrame,
            @NonNull RelativeLayout nativeSettingLayout,
            @NonNull StrokeLineLayout strokeLayout,
            @NonNull View divider) {
        // The root is stored here for getRoot and again as contentLayout on the next line.
        this.rootView = root;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.soundGrantIcon = soundGrantIcon;
        this.soundLayout = soundLayout;
        this.timerLayout = timerLayout;
        this.timerValueText = timerValueText;
        this.rateLayout = rateLayout;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.shareLayout = shareLayout;
        this.textView3 = textView3;
        this.imageView3 = imageView3;
        this.languageLayout = languageLayout;
        this.languageText = languageText;
        this.textView4 = textView4;
        this.imageView4 = imageView4;
        this.privacyLayout = privacyLayout;
        this.textView5 = textView5;
        this.imageView5 = imageView5;
        this.viewLine = viewLine;
        this.imageView8 = imageView8;
        this.adsFrame = adsFrame;
        this.nativeSettingLayout = nativeSettingLayout;
        this.strokeLayout = strokeLayout;
        this.divider = divider;
    }

    /**
     * Expects view to be the inflated root of activity_setting, a ConstraintLayout. The lookups
     * search below view rather than view itself, and the root is cast after them, so a root of
     * another type throws ClassCastException.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Each lookup is checked at once, so bind stops at the first absent id and later ids go
        // unchecked; the message carries the full resource name from getResourceName. For example,
        // a layout lacking only llTimer passes the first fourteen checks and fails on the
        // fifteenth, naming llTimer.
        ConstraintLayout rateLayout = ViewBindings.findChildViewById(view, R.id.ctlRate);
        if (rateLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ctlRate));

        ConstraintLayout shareLayout = ViewBindings.findChildViewById(view, R.id.ctlShare);
        if (shareLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ctlShare));

        ConstraintLayout languageLayout = ViewBindings.findChildViewById(view, R.id.ctnLanguage);
        if (languageLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ctnLanguage));

        ConstraintLayout privacyLayout = ViewBindings.findChildViewById(view, R.id.ctrPrivacy);
        if (privacyLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ctrPrivacy));

        FrameLayout adsFrame = ViewBindings.findChildViewById(view, R.id.fr_ads_main);
        if (adsFrame == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fr_ads_main));

        ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.imageView2);
        if (imageView2 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imageView2));

        ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.imageView3);
        if (imageView3 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imageView3));

        ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.imageView4);
        if (imageView4 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imageView4));

        ImageView imageView5 = ViewBindings.findChildViewById(view, R.id.imageView5);
        if (imageView5 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imageView5));

        ImageView imageView8 = ViewBindings.findChildViewById(view, R.id.imageView8);
        if (imageView8 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imageView8));

        ImageView backButton = ViewBindings.findChildViewById(view, R.id.ivBack);
        if (backButton == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivBack));

        ImageView soundGrantIcon = ViewBindings.findChildViewById(view, R.id.ivGrantSound);
        if (soundGrantIcon == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivGrantSound));

        StrokeLineLayout strokeLayout = ViewBindings.findChildViewById(view, R.id.linearLayout);
        if (strokeLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.linearLayout));

        ConstraintLayout soundLayout = ViewBindings.findChildViewById(view, R.id.llSound);
        if (soundLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.llSound));

        ConstraintLayout timerLayout = ViewBindings.findChildViewById(view, R.id.llTimer);
        if (timerLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.llTimer));

        // root view is the ConstraintLayout itself
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        RelativeLayout nativeSettingLayout = ViewBindings.findChildViewById(view, R.id.nativeSetting);
        if (nativeSettingLayout == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nativeSetting));

        TextView textView2 = ViewBindings.findChildViewById(view, R.id.textView2);
        if (textView2 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView2));

        TextView textView3 = ViewBindings.findChildViewById(view, R.id.textView3);
        if (textView3 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView3));

        TextView textView4 = ViewBindings.findChildViewById(view, R.id.textView4);
        if (textView4 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView4));

        TextView textView5 = ViewBindings.findChildViewById(view, R.id.textView5);
        if (textView5 == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView5));

        TextView languageText = ViewBindings.findChildViewById(view, R.id.tvLanguage);
        if (languageText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvLanguage));

        TextView timerValueText = ViewBindings.findChildViewById(view, R.id.tvTimerValue);
        if (timerValueText == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvTimerValue));

        // This lookup uses an id constant from another package's R class, unlike every other
        // lookup in bind; the layout must give the divider that same id value.
        View divider = ViewBindings.findChildViewById(view, com.ironsource.sdk.mediation.R.id.view);
        if (divider == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(com.ironsource.sdk.mediation.R.id.view));

        ImageView viewLine = ViewBindings.findChildViewById(view, R.id.viewLine);
        if (viewLine == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.viewLine));

        // rootLayout fills both rootView and contentLayout; the argument order follows the
        // constructor's parameter list exactly.
        return new ActivitySettingBinding(
                rootLayout, rootLayout,
                backButton, soundGrantIcon, soundLayout,
                timerLayout, timerValueText,
                rateLayout, textView2, imageView2,
                shareLayout, textView3, imageView3,
                languageLayout, languageText, textView4, imageView4,
                privacyLayout, textView5, imageView5,
                viewLine, imageView8,
                adsFrame, nativeSettingLayout,
                strokeLayout, divider);
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent-derived
     * LayoutParams; the caller places it, for example through setContentView.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it; with
     * false, parent may be null and is only used during inflation.
     */
    @NonNull
    public static ActivitySettingBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root rather than the parent;
        // parent, when given, still supplies LayoutParams for the root.
        View view = inflater.inflate(R.layout.activity_setting, parent, false);
        // Attaching happens here by hand, before bind, so on a missing id the view is already
        // inside parent when the exception is thrown.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the object also held in contentLayout, typed as ConstraintLayout rather than View.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }
}
