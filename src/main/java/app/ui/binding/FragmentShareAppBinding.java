/*
 * Binds the share-app layout, seven buttons under a `ConstraintLayout` root, into one object.
 * `inflate` creates the tree from `R.layout.fragment_share_app` and calls `bind`, which finds each
 * button by id in a fixed order and passes them to the constructor. A binding exists only when all
 * seven buttons were found; otherwise `bind` throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentShareAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnCopyLink;

  @NonNull
  public final AppCompatButton btnRewardDetail;

  @NonNull
  public final AppCompatButton btnRewardRules;

  @NonNull
  public final AppCompatButton btnShareToQq;

  @NonNull
  public final AppCompatButton btnShareToQzone;

  /**
   * Each of the seven buttons is required. Deleting any one of them from the layout, even one that
   * callers never touch, makes every `bind` throw.
   */
  @NonNull
  public final AppCompatButton btnShareToWechatMoments;

  @NonNull
  public final AppCompatButton btnShareToWeixin;

  /**
   * Assigns references without checks. Only `bind` builds a binding from looked-up views, so
   * direct callers must pass real buttons themselves.
   */
  public FragmentShareAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCopyLink, @NonNull AppCompatButton btnRewardDetail,
      @NonNull AppCompatButton btnRewardRules, @NonNull AppCompatButton btnShareToQq,
      @NonNull AppCompatButton btnShareToQzone, @NonNull AppCompatButton btnShareToWechatMoments,
      @NonNull AppCompatButton btnShareToWeixin) {
    this.root = rootView;
    this.btnCopyLink = btnCopyLink;
    this.btnRewardDetail = btnRewardDetail;
    this.btnRewardRules = btnRewardRules;
    this.btnShareToQq = btnShareToQq;
    this.btnShareToQzone = btnShareToQzone;
    this.btnShareToWechatMoments = btnShareToWechatMoments;
    this.btnShareToWeixin = btnShareToWeixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When `attachToParent` is true, `addView` attaches the root
    // afterwards, once inflation has already used `parent` to build its layout params.
    View root = inflater.inflate(R.layout.fragment_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareAppBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with `id` still set to the id it tried.
        missingId: {
            id = R.id.btn_copy_link;
            AppCompatButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyLink == null) {
                break missingId;
            }

            id = R.id.btn_reward_detail;
            AppCompatButton btnRewardDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardDetail == null) {
                break missingId;
            }

            id = R.id.btn_reward_rules;
            AppCompatButton btnRewardRules = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardRules == null) {
                break missingId;
            }

            // If btn_share_to_qq is absent, the three buttons before it have already been found.
            // The exception names "<package>:id/btn_share_to_qq", and the remaining three buttons
            // are never searched.
            id = R.id.btn_share_to_qq;
            AppCompatButton btnShareToQq = ViewBindings.findChildViewById(rootView, id);
            if (btnShareToQq == null) {
                break missingId;
            }

            id = R.id.btn_share_to_qzone;
            AppCompatButton btnShareToQzone = ViewBindings.findChildViewById(rootView, id);
            if (btnShareToQzone == null) {
                break missingId;
            }

            id = R.id.btn_share_to_wechat_moments;
            AppCompatButton btnShareToWechatMoments = ViewBindings.findChildViewById(rootView, id);
            if (btnShareToWechatMoments == null) {
                break missingId;
            }

            id = R.id.btn_share_to_weixin;
            AppCompatButton btnShareToWeixin = ViewBindings.findChildViewById(rootView, id);
            if (btnShareToWeixin == null) {
                break missingId;
            }

            // The root cast succeeds only if the layout's top element is a `ConstraintLayout` or a
            // subclass of it.
            return new FragmentShareAppBinding((ConstraintLayout) rootView, btnCopyLink,
                    btnRewardDetail, btnRewardRules, btnShareToQq, btnShareToQzone,
                    btnShareToWechatMoments, btnShareToWeixin);
        }
        // Reached only by a break, never after the return, so `id` is always the id of the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
