/*
 * Gives typed access to the views of the fragment_come_out_topic layout. Its NestedScrollView root
 * holds a button, two edit fields, a linear layout, a RichEditor, a spinner and a text view. The
 * one-argument inflate delegates to the other, which ends in bind; bind collects all seven
 * children by id in a fixed order. A complete binding comes back only when every child is found;
 * otherwise bind throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.wasabeef.richeditor.RichEditor;

import ship.speak.mobile.R;

public final class FragmentComeOutTopicBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnComeOut;

  @NonNull
  public final AppCompatEditText etGoodsUrl;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RichEditor reContent;

  @NonNull
  public final AppCompatSpinner snTags;

  @NonNull
  public final AppCompatTextView tvContent;

  public FragmentComeOutTopicBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnComeOut, @NonNull AppCompatEditText etGoodsUrl,
      @NonNull AppCompatEditText etTitle, @NonNull LinearLayoutCompat llContent,
      @NonNull RichEditor reContent, @NonNull AppCompatSpinner snTags,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnComeOut = btnComeOut;
    this.etGoodsUrl = etGoodsUrl;
    this.etTitle = etTitle;
    this.llContent = llContent;
    this.reContent = reContent;
    this.snTags = snTags;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComeOutTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComeOutTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout parameters during inflation. Adding
    // to it is a separate step, so the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_come_out_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComeOutTopicBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported below.
    int id;
    // Lookups run in declaration order. With both ll_content and sn_tags missing, id is
    // R.id.ll_content when the break fires, and that name is reported.
    missingId: {
      id = R.id.btn_come_out;
      AppCompatButton btnComeOut = ViewBindings.findChildViewById(rootView, id);
      if (btnComeOut == null) {
        break missingId;
      }

      id = R.id.et_goods_url;
      AppCompatEditText etGoodsUrl = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsUrl == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.re_content;
      // findChildViewById returns a generic type, so a view with re_content of another class makes
      // this assignment throw ClassCastException instead of taking the missing-id path.
      RichEditor reContent = ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      id = R.id.sn_tags;
      AppCompatSpinner snTags = ViewBindings.findChildViewById(rootView, id);
      if (snTags == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so binding a root of another type fails here even
      // after all children were found.
      return new FragmentComeOutTopicBinding((NestedScrollView) rootView, btnComeOut, etGoodsUrl,
          etTitle, llContent, reContent, snTags, tvContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
