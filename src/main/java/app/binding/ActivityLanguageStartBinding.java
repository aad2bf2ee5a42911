/*
 * Gives typed access to the views of the first-run language screen: an ad frame, a language
 * RecyclerView and a toolbar with a title and a right-hand image. Callers inflate through either
 * inflate overload, which then calls bind, or call bind on an existing tree. bind resolves each
 * required view by id and passes them to the private constructor, and getRoot returns the top
 * ConstraintLayout. A missing view stops bind with an exception naming its id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLanguageStartBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdsMain;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout nativeLang;

  @NonNull
  public final RecyclerView rcvLangStart;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvToolBar;

  private ActivityLanguageStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAdsMain, @NonNull ImageView ivRight,
      @NonNull RelativeLayout nativeLang, @NonNull RecyclerView rcvLangStart,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvToolBar) {
    this.rootView = rootView;
    this.frAdsMain = frAdsMain;
    this.ivRight = ivRight;
    this.nativeLang = nativeLang;
    this.rcvLangStart = rcvLangStart;
    this.relativeLayout = relativeLayout;
    this.tvToolBar = tvToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only shapes the root's layout params;
   * attachment, if requested, is the explicit addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityLanguageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups run in a fixed order, each recording its id first; a null result breaks out
   * with id naming that view. If fr_ads_main and iv_right exist but nativeLang does not, the third
   * check breaks and the message names nativeLang.
   */
  @NonNull
  public static ActivityLanguageStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_ads_main;
      // The result is cast to FrameLayout here; a view of another class with this id throws
      // ClassCastException.
      FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (frAdsMain == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.nativeLang;
      RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
      if (nativeLang == null) {
        break missingId;
      }

      id = R.id.rcv_lang_start;
      RecyclerView rcvLangStart = ViewBindings.findChildViewById(rootView, id);
      if (rcvLangStart == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_tool_bar;
      TextView tvToolBar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityLanguageStartBinding((ConstraintLayout) rootView, frAdsMain, ivRight,
          nativeLang, rcvLangStart, relativeLayout, tvToolBar);
    }
    // Only a break leads here; getResourceName turns the recorded id into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
