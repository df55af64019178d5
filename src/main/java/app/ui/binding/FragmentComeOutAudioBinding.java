/*
 * Gives typed access to the views of the fragment_come_out_audio layout: one button, four edit
 * fields and one text view, all held in final fields next to the ConstraintLayout root. Either
 * inflate overload builds the layout and passes its root to bind, which can also be called on a
 * root inflated elsewhere. bind resolves every child by id in a fixed order. It either returns a
 * complete binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentComeOutAudioBinding implements ViewBinding {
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
  public final AppCompatTextView tvPlay;

  /**
   * Only stores the given views; there is no lookup or check here, so bind is the path that makes
   * each field refer to a real child.
   */
  public FragmentComeOutAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComeOut, @NonNull AppCompatEditText etGoods,
      @NonNull AppCompatEditText etGoodsUrl, @NonNull AppCompatEditText etIntro,
      @NonNull AppCompatEditText etTitle, @NonNull AppCompatTextView tvPlay) {
    this.rootView = rootView;
    this.btnComeOut = btnComeOut;
    this.etGoods = etGoods;
    this.etGoodsUrl = etGoodsUrl;
    this.etIntro = etIntro;
    this.etTitle = etTitle;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComeOutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComeOutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when there is a parent, so the parent only supplies layout
    // parameters to the root. Attaching happens by hand below, which means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_come_out_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComeOutAudioBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported below.
    int id;
    // A break leaves this block with id still holding the failed lookup. If btn_come_out is found
    // but et_goods is not, the throw below names et_goods, even when later views are also absent.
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

      id = R.id.tv_play;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentComeOutAudioBinding((ConstraintLayout) rootView, btnComeOut, etGoods,
          etGoodsUrl, etIntro, etTitle, tvPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
