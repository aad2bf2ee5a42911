/*
 * Gives typed access to the views of the policy screen: a back image, a title, a divider, a
 * WebView and a no-internet panel. The inflate overloads inflate the layout and pass the tree to
 * bind, which looks up each required view by id and builds the object through the private
 * constructor. The object keeps fixed references into that one tree, with getRoot returning its
 * top ConstraintLayout. bind throws instead when any required view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.StrokeLineLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPolicyBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, so the layout must have one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StrokeLineLayout linearLayout;

  @NonNull
  public final LinearLayout lnNoInternet;

  @NonNull
  public final TextView textView2;

  /**
   * Field named divider, but bind finds it through an id named view from a library's R class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final WebView webView;

  private ActivityPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull StrokeLineLayout linearLayout, @NonNull LinearLayout lnNoInternet,
      @NonNull TextView textView2, @NonNull View divider, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linearLayout = linearLayout;
    this.lnNoInternet = lnNoInternet;
    this.textView2 = textView2;
    this.divider = divider;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so the parent only provides layout params; when attachToParent is
   * true, addView attaches the root and the parent must be non-null.
   */
  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is recorded before its lookup, so a null result breaks out with id naming that view
   * and only a full pass reaches the constructor.
   */
  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.ln_no_internet;
      LinearLayout lnNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (lnNoInternet == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Library R id; the lookup matches whichever descendant carries this integer, and any View
      // class is accepted.
      id = com.ironsource.sdk.mediation.R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The result is cast to WebView at this assignment, so another view class with this id
      // throws ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new ActivityPolicyBinding((ConstraintLayout) rootView, ivBack, linearLayout,
          lnNoInternet, textView2, divider, webView);
    }
    // Reached only through a break; getResourceName expands the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
