/*
 * Gives typed access to the views of the intro layout, including a ViewPager2 and a row of
 * indicator images. The inflate overloads inflate the layout and defer to bind, which resolves
 * each required view by id and hands them to the private constructor; bind can also be called on a
 * tree inflated elsewhere. The object keeps fixed references into that one tree, and getRoot
 * returns its top ConstraintLayout. A missing required view makes bind throw, naming the first id
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget.StrokeLineLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every instance is produced by bind, so all fields are non-null and point into the tree under
 * rootView.
 */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the inflated root to be a ConstraintLayout and casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivCircle01;

  @NonNull
  public final ImageView ivCircle02;

  @NonNull
  public final ImageView ivCircle03;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final FrameLayout nativeIntro;

  @NonNull
  public final TextView tvIntroContent;

  @NonNull
  public final TextView tvIntroContent1;

  @NonNull
  public final TextView tvIntroTitle;

  @NonNull
  public final TextView tvIntroTitle1;

  @NonNull
  public final TextView tvNext;

  /**
   * Typed as the app's StrokeLineLayout widget; the view with this id must be of that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final StrokeLineLayout viewBottom12;

  @NonNull
  public final ConstraintLayout viewBottom3;

  /**
   * The layout's pager view; it is bound like the other views and gets no adapter or setup here.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Called only by bind after every lookup has returned a view.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivCircle01, @NonNull ImageView ivCircle02, @NonNull ImageView ivCircle03,
      @NonNull LinearLayout llCircle, @NonNull FrameLayout nativeIntro,
      @NonNull TextView tvIntroContent, @NonNull TextView tvIntroContent1,
      @NonNull TextView tvIntroTitle, @NonNull TextView tvIntroTitle1, @NonNull TextView tvNext,
      @NonNull StrokeLineLayout viewBottom12, @NonNull ConstraintLayout viewBottom3,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCircle01 = ivCircle01;
    this.ivCircle02 = ivCircle02;
    this.ivCircle03 = ivCircle03;
    this.llCircle = llCircle;
    this.nativeIntro = nativeIntro;
    this.tvIntroContent = tvIntroContent;
    this.tvIntroContent1 = tvIntroContent1;
    this.tvIntroTitle = tvIntroTitle;
    this.tvIntroTitle1 = tvIntroTitle1;
    this.tvNext = tvNext;
    this.viewBottom12 = viewBottom12;
    this.viewBottom3 = viewBottom3;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the returned root has no container layout
   * params until the caller places it.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the parent only supplies layout params; attachment, when
   * asked for, happens through addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so when a lookup returns null the break leaves id set to
   * that view. With btnNext and the three circle images present but ll_circle missing, the fifth
   * check breaks and the message names ll_circle. Lookup order decides which id is reported when
   * several are missing.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      // The found view is cast to TextView at this assignment, so a view of another class with
      // this id throws ClassCastException.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_circle_01;
      ImageView ivCircle01 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle01 == null) {
        break missingId;
      }

      id = R.id.iv_circle_02;
      ImageView ivCircle02 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle02 == null) {
        break missingId;
      }

      id = R.id.iv_circle_03;
      ImageView ivCircle03 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle03 == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.nativeIntro;
      FrameLayout nativeIntro = ViewBindings.findChildViewById(rootView, id);
      if (nativeIntro == null) {
        break missingId;
      }

      id = R.id.tvIntroContent;
      TextView tvIntroContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroContent == null) {
        break missingId;
      }

      id = R.id.tvIntroContent1;
      TextView tvIntroContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroContent1 == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle1;
      TextView tvIntroTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle1 == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_bottom_1_2;
      StrokeLineLayout viewBottom12 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom12 == null) {
        break missingId;
      }

      id = R.id.view_bottom_3;
      ConstraintLayout viewBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom3 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when the block runs to its end without a break.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnNext, ivCircle01, ivCircle02,
          ivCircle03, llCircle, nativeIntro, tvIntroContent, tvIntroContent1, tvIntroTitle,
          tvIntroTitle1, tvNext, viewBottom12, viewBottom3, viewPager2);
    }
    // The labeled block is left early only through a break, so id here is the first missing one;
    // getResourceName expands it to the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
