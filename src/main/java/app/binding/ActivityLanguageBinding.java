/*
 * Gives typed access to the views of the language screen, whose top view is a LinearLayout holding
 * a RecyclerView, a back image and a banner area. The inflate overloads inflate the layout and
 * pass the tree to bind, which finds each required view by id and builds the object through the
 * private constructor. The references stay fixed to that one tree, and getRoot returns its root.
 * bind throws, naming the first missing id, when a required view is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.StrokeLineLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Unlike the other screens this root is a LinearLayout, and bind casts the passed view to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View banner;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StrokeLineLayout linearLayout;

  @NonNull
  public final RecyclerView rcvLangStart;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView textView2;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull View banner,
      @NonNull ImageView checked, @NonNull ImageView ivBack, @NonNull StrokeLineLayout linearLayout,
      @NonNull RecyclerView rcvLangStart, @NonNull RelativeLayout rlBanner,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.banner = banner;
    this.checked = checked;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.rcvLangStart = rcvLangStart;
    this.rlBanner = rlBanner;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params because attachToRoot is false; when attachToParent is
   * true, addView attaches the root and needs a non-null parent.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same scheme as the other screens: id is set before each lookup so a null result breaks out
   * naming that view, and only a full pass reaches the constructor.
   */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This id is taken from a library's R class instead of the app's R; the lookup matches
      // whichever descendant carries that integer.
      id = com.applovin.sdk.R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      StrokeLineLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rcv_lang_start;
      RecyclerView rcvLangStart = ViewBindings.findChildViewById(rootView, id);
      if (rcvLangStart == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new ActivityLanguageBinding((LinearLayout) rootView, banner, checked, ivBack,
          linearLayout, rcvLangStart, rlBanner, textView2);
    }
    // Only reached by a break, so id is the first view not found; its resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
