/*
 * Gives typed access to the views of the home layout, so callers reach each view through a field
 * instead of repeated lookups. Both inflate overloads inflate the layout and then hand the tree to
 * bind; callers holding an already inflated tree call bind directly. bind looks up every required
 * view by id and passes them all to the private constructor. The resulting object keeps fixed
 * references into that single tree, and getRoot returns the tree's top ConstraintLayout. If any
 * required view is absent, no object is built and bind throws instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.TouchLeftView;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.TouchLight;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.TouchRightView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is non-null and belongs to the same inflated tree
 * whose top view is rootView.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Top of the layout tree; bind casts the passed root to ConstraintLayout, so a root of any other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View banner;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Declared and looked up as a LinearLayout, so the layout element with this id must be a
   * LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayout4;

  @NonNull
  public final FrameLayout frAdsMain;

  @NonNull
  public final ImageView imageMainLight;

  /**
   * Bound through an id taken from a library's R class rather than the app's own R.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgOffView;

  @NonNull
  public final ImageView imgOnView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTouchLight;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final RelativeLayout nativeHome;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TouchLeftView touchLeftView;

  @NonNull
  public final TouchLight touchLight;

  @NonNull
  public final TouchRightView touchRightView;

  /**
   * Reachable only from bind, which has already checked that each argument is a non-null view
   * found under rootView.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
      @NonNull ConstraintLayout constraintLayout3, @NonNull LinearLayout constraintLayout4,
      @NonNull FrameLayout frAdsMain, @NonNull ImageView imageMainLight,
      @NonNull ImageView imageView, @NonNull ImageView imageView6, @NonNull ImageView imgOffView,
      @NonNull ImageView imgOnView, @NonNull ImageView ivCamera, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTouchLight, @NonNull ImageView ivBattery,
      @NonNull RelativeLayout nativeHome, @NonNull RelativeLayout rlBanner,
      @NonNull TouchLeftView touchLeftView, @NonNull TouchLight touchLight,
      @NonNull TouchRightView touchRightView) {
    this.rootView = rootView;
    this.banner = banner;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.frAdsMain = frAdsMain;
    this.imageMainLight = imageMainLight;
    this.imageView = imageView;
    this.imageView6 = imageView6;
    this.imgOffView = imgOffView;
    this.imgOnView = imgOnView;
    this.ivCamera = ivCamera;
    this.ivSetting = ivSetting;
    this.ivTouchLight = ivTouchLight;
    this.ivBattery = ivBattery;
    this.nativeHome = nativeHome;
    this.rlBanner = rlBanner;
    this.touchLeftView = touchLeftView;
    this.touchLight = touchLight;
    this.touchRightView = touchRightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached;
   * the caller places it, for example as activity content.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params for the root; any attachment is done by the explicit addView. A non-null parent is
   * required whenever attachToParent is true.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order inside the labeled block. Before each lookup the
   * id is written to id, so a null result breaks out with id naming that first missing view.
   * Example: if banner is found but constraintLayout3 is not, the second check breaks and the
   * message names constraintLayout3. Reaching the return means every lookup succeeded.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the root's children and their descendants; its generic result
      // is cast to the declared type at this assignment, so a view of another class throws
      // ClassCastException rather than giving null.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      LinearLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.fr_ads_main;
      FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (frAdsMain == null) {
        break missingId;
      }

      id = R.id.imageMainLight;
      ImageView imageMainLight = ViewBindings.findChildViewById(rootView, id);
      if (imageMainLight == null) {
        break missingId;
      }

      // The id comes from a library's R class; the lookup matches whichever descendant carries
      // that integer id.
      id = com.applovin.mediation.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.img_off_view;
      ImageView imgOffView = ViewBindings.findChildViewById(rootView, id);
      if (imgOffView == null) {
        break missingId;
      }

      id = R.id.img_on_view;
      ImageView imgOnView = ViewBindings.findChildViewById(rootView, id);
      if (imgOnView == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivTouchLight;
      ImageView ivTouchLight = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchLight == null) {
        break missingId;
      }

      id = R.id.ivbattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.nativeHome;
      RelativeLayout nativeHome = ViewBindings.findChildViewById(rootView, id);
      if (nativeHome == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.touchLeftView;
      TouchLeftView touchLeftView = ViewBindings.findChildViewById(rootView, id);
      if (touchLeftView == null) {
        break missingId;
      }

      id = R.id.touchLight;
      TouchLight touchLight = ViewBindings.findChildViewById(rootView, id);
      if (touchLight == null) {
        break missingId;
      }

      id = R.id.touchRightView;
      TouchRightView touchRightView = ViewBindings.findChildViewById(rootView, id);
      if (touchRightView == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded.
      return new ActivityHomeBinding((ConstraintLayout) rootView, banner, constraintLayout3,
          constraintLayout4, frAdsMain, imageMainLight, imageView, imageView6, imgOffView,
          imgOnView, ivCamera, ivSetting, ivTouchLight, ivBattery, nativeHome, rlBanner,
          touchLeftView, touchLight, touchRightView);
    }
    // Reached only through a break; getResourceName turns the integer id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
