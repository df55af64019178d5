/*
 * Wraps the views of R.layout.fragment_come_out_video so callers reach a button, four edit texts,
 * an image button and an image view through typed fields instead of repeated lookups. Either
 * inflate overload creates the view tree and passes it to bind, which resolves every child by id
 * and builds the instance. bind can also be called on a tree inflated elsewhere. A binding is
 * created only when all seven children are present, so each field is set once and is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentComeOutVideoBinding implements ViewBinding {
  /**
   * bind casts the layout's root to ConstraintLayout, so the top element must be that type or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComeOut;

  @NonNull
  public final AppCompatEditText etGoods;

  @NonNull
  public final AppCompatEditText etGoodsUrl;

  @NonNull
  public final AppCompatEditText etIntro;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final AppCompatImageButton ibSelectVideo;

  @NonNull
  public final AppCompatImageView ivCover;

  public FragmentComeOutVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComeOut, @NonNull AppCompatEditText etGoods,
      @NonNull AppCompatEditText etGoodsUrl, @NonNull AppCompatEditText etIntro,
      @NonNull AppCompatEditText etTitle, @NonNull AppCompatImageButton ibSelectVideo,
      @NonNull AppCompatImageView ivCover) {
    this.rootView = rootView;
    this.btnComeOut = btnComeOut;
    this.etGoods = etGoods;
    this.etGoodsUrl = etGoodsUrl;
    this.etIntro = etIntro;
    this.etTitle = etTitle;
    this.ibSelectVideo = ibSelectVideo;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComeOutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so layout params declared on the root element are not
    // applied; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComeOutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout's own root, which bind needs; inflating with true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_come_out_video, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComeOutVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup sets id before searching, so on break id names the missing view. Lookups run in
    // field order and stop at the first gap: with btn_come_out found but et_goods absent, id holds
    // R.id.et_goods and the last five views are never searched.
    missingId: {
      id = R.id.btn_come_out;
      AppCompatButton btnComeOut = ViewBindings.findChildViewById(rootView, id);
      if (btnComeOut == null) {
        break missingId;
      }

      id = R.id.et_goods;
      AppCompatEditText etGoods = ViewBindings.findChildViewById(rootView, id);
      if (etGoods == null) {
        break missingId;
      }

      id = R.id.et_goods_url;
      AppCompatEditText etGoodsUrl = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsUrl == null) {
        break missingId;
      }

      id = R.id.et_intro;
      AppCompatEditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ib_select_video;
      AppCompatImageButton ibSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (ibSelectVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new FragmentComeOutVideoBinding((ConstraintLayout) rootView, btnComeOut, etGoods,
          etGoodsUrl, etIntro, etTitle, ibSelectVideo, ivCover);
    }
    // Converts the numeric id to its resource name for the message; throwing here means callers of
    // this @NonNull method never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
