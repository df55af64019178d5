/*
 * Holds typed references to the widgets of the crowd-funding goods layout. The `inflate` overloads
 * build the tree from `R.layout.fragment_crowd_funding_goods` and pass its root to `bind`, which
 * fetches thirteen child views by id and constructs the binding. Every field is final and set once
 * in the constructor, so a binding always reflects the one tree it was bound to. Any absent id
 * stops `bind` with a `NullPointerException` naming that id, so a partly filled binding is never
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;
import ship.speak.widget.XRichText;

public final class FragmentCrowdFundingGoodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnCrowdFundingBuy;

  @NonNull
  public final AppCompatButton btnCustomerService;

  @NonNull
  public final AppCompatButton btnRefund;

  @NonNull
  public final AppCompatButton btnShareAndAssist;

  @NonNull
  public final AppCompatButton btnSuccess;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final ListView lvMedias;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * The lookup for this field uses `R.id.richText`, the only camel-case id in this layout.
   * Renaming that id in the layout means changing the lookup in `bind` to match.
   */
  @NonNull
  public final XRichText richText;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvPresentPrice;

  @NonNull
  public final AppCompatTextView tvStatus;

  public FragmentCrowdFundingGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCrowdFundingBuy, @NonNull AppCompatButton btnCustomerService,
      @NonNull AppCompatButton btnRefund, @NonNull AppCompatButton btnShareAndAssist,
      @NonNull AppCompatButton btnSuccess, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayoutCompat llBottom, @NonNull ListView lvMedias,
      @NonNull NestedScrollView nsvContainer, @NonNull XRichText richText,
      @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvPresentPrice,
      @NonNull AppCompatTextView tvStatus) {
    this.root = rootView;
    this.btnCrowdFundingBuy = btnCrowdFundingBuy;
    this.btnCustomerService = btnCustomerService;
    this.btnRefund = btnRefund;
    this.btnShareAndAssist = btnShareAndAssist;
    this.btnSuccess = btnSuccess;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.lvMedias = lvMedias;
    this.nsvContainer = nsvContainer;
    this.richText = richText;
    this.tvEndTime = tvEndTime;
    this.tvPresentPrice = tvPresentPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCrowdFundingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrowdFundingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while still letting `parent` supply layout
    // params. The conditional `addView` then attaches the root, and it throws if `attachToParent`
    // is true and `parent` is null.
    View root = inflater.inflate(R.layout.fragment_crowd_funding_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrowdFundingGoodsBinding bind(@NonNull View rootView) {
        // `id` always holds the id of the most recent lookup. When a break leaves the block, it
        // still names the view that was not found.
        int id;
        missingId: {
            id = R.id.btn_crowd_funding_buy;
            // `findChildViewById` takes its return type from the variable. A view with this id but
            // of another class therefore fails with a `ClassCastException` here, rather than
            // coming back as null.
            AppCompatButton btnCrowdFundingBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnCrowdFundingBuy == null) {
                break missingId;
            }

            id = R.id.btn_customer_service;
            AppCompatButton btnCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (btnCustomerService == null) {
                break missingId;
            }

            id = R.id.btn_refund;
            AppCompatButton btnRefund = ViewBindings.findChildViewById(rootView, id);
            if (btnRefund == null) {
                break missingId;
            }

            id = R.id.btn_share_and_assist;
            AppCompatButton btnShareAndAssist = ViewBindings.findChildViewById(rootView, id);
            if (btnShareAndAssist == null) {
                break missingId;
            }

            id = R.id.btn_success;
            AppCompatButton btnSuccess = ViewBindings.findChildViewById(rootView, id);
            if (btnSuccess == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.lv_medias;
            ListView lvMedias = ViewBindings.findChildViewById(rootView, id);
            if (lvMedias == null) {
                break missingId;
            }

            // Lookups run in declaration order and stop at the first miss. If both lv_medias and
            // nsv_container were absent, only lv_medias would be reported.
            id = R.id.nsv_container;
            NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (nsvContainer == null) {
                break missingId;
            }

            id = R.id.richText;
            XRichText richText = ViewBindings.findChildViewById(rootView, id);
            if (richText == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_present_price;
            AppCompatTextView tvPresentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPresentPrice == null) {
                break missingId;
            }

            id = R.id.tv_status;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a `ConstraintLayout`. Binding any other
            // root throws `ClassCastException`, even after all thirteen lookups succeed.
            return new FragmentCrowdFundingGoodsBinding((ConstraintLayout) rootView,
                    btnCrowdFundingBuy, btnCustomerService, btnRefund, btnShareAndAssist, btnSuccess,
                    ivImage, llBottom, lvMedias, nsvContainer, richText, tvEndTime, tvPresentPrice,
                    tvStatus);
        }
        // `getResourceName` gives the full "package:type/entry" form. A missing tv_status
        // therefore produces "Missing required view with ID: <package>:id/tv_status".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
