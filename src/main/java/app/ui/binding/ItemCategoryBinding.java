/*
 * Gives typed access to the item_category layout: an image view, a LinearLayoutCompat and a text
 * view under a FrameLayout root rather than a ConstraintLayout. The inflate methods create the
 * tree and delegate to bind, which requires all three children. getRoot returns the FrameLayout
 * type directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayoutCompat llBox;

  @NonNull
  public final AppCompatTextView tvName;

  public ItemCategoryBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayoutCompat llBox, @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.ivImage = ivImage;
    this.llBox = llBox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    // A null parent with this flag set to true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Children are checked as iv_image, ll_box, tv_name; the exception reports the first that is
    // absent, e.g. ll_box when both ll_box and tv_name are missing.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_box;
      LinearLayoutCompat llBox = ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this cast expects a FrameLayout root and throws
      // ClassCastException for any other root type.
      return new ItemCategoryBinding((FrameLayout) rootView, ivImage, llBox, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
