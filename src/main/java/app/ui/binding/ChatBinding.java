/*
 * Wraps the chat screen layout: a message list, a text field, send and voice-call buttons, a goods
 * strip with an image and a text, and a guideline, each held as a typed final field. inflate
 * builds the view tree from the chat layout and hands it to bind. bind checks the eight child
 * views in a fixed order and builds the binding only when every one of them is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatButton btnVoiceCall;

  @NonNull
  public final AppCompatEditText etMsg;

  /**
   * The guideline is looked up like any other child view, so it must carry its id in the layout
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline gl08;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final LinearLayoutCompat llGoods;

  @NonNull
  public final ListView lvMsg;

  @NonNull
  public final AppCompatTextView tvGoods;

  /**
   * The constructor only stores the views and checks nothing, so anything other than bind that
   * calls it must pass views that belong to rootView.
   */
  public ChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSend,
      @NonNull AppCompatButton btnVoiceCall, @NonNull AppCompatEditText etMsg,
      @NonNull Guideline gl08, @NonNull AppCompatImageView ivGoods,
      @NonNull LinearLayoutCompat llGoods, @NonNull ListView lvMsg,
      @NonNull AppCompatTextView tvGoods) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnVoiceCall = btnVoiceCall;
    this.etMsg = etMsg;
    this.gl08 = gl08;
    this.ivGoods = ivGoods;
    this.llGoods = llGoods;
    this.lvMsg = lvMsg;
    this.tvGoods = tvGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the attach step follows separately.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if et_msg and lv_msg were both absent, id
      // still holds R.id.et_msg when the break runs, so only et_msg appears in the message.
      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_voice_call;
      AppCompatButton btnVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceCall == null) {
        break missingId;
      }

      id = R.id.et_msg;
      AppCompatEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.gl_0_8;
      Guideline gl08 = ViewBindings.findChildViewById(rootView, id);
      if (gl08 == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      AppCompatImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayoutCompat llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.lv_msg;
      ListView lvMsg = ViewBindings.findChildViewById(rootView, id);
      if (lvMsg == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      AppCompatTextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ChatBinding((ConstraintLayout) rootView, btnSend, btnVoiceCall, etMsg, gl08,
          ivGoods, llGoods, lvMsg, tvGoods);
    }
    // Turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
