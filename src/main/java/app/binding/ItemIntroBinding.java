/*
 * Wraps one item_intro view: a FrameLayout root holding the ivIntro image. The image is looked up
 * once, so an adapter can set it without searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R;

// View binding for item_intro.xml, one intro page.
public final class ItemIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  // android:id="@+id/ivIntro"
  @NonNull
  public final ImageView ivIntro;

  private ItemIntroBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIntro) {
    this.rootView = rootView;
    this.ivIntro = ivIntro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; IntroAdapter passes false, which leaves
    // attaching to whoever owns the parent.
    View root = inflater.inflate(R.layout.item_intro, parent, false);
    if (attachToParent) {
      // This line runs only when attaching, so passing true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroBinding bind(@NonNull View rootView) {
    ImageView ivIntro = ViewBindings.findChildViewById(rootView, R.id.ivIntro);
    if (ivIntro == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.ivIntro));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemIntroBinding((FrameLayout) rootView, ivIntro);
  }
}
