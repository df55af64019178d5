/*
 * Holds typed references to the views of the activity_jubilant layout so that callers can reach
 * them without repeated lookups. inflate builds the layout, adds it to a parent if asked, and
 * hands the root to bind. bind looks up sixteen required children by ID in a fixed order and
 * builds the binding only when every one is found. The first ID it cannot find stops the lookup
 * and is reported by resource name in a NullPointerException. All fields are final and are set
 * once, in the constructor.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.litegames.R;

public final class JubilantBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the view it is given to ConstraintLayout,
   * so a layout with any other root type fails with a ClassCastException instead of a missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnJubilantMergeGoldenEgg;

  @NonNull
  public final AppCompatButton btnJubilantShare;

  @NonNull
  public final AppCompatButton btnJubilantSmashGoldenEgg;

  @NonNull
  public final AppCompatImageButton ibJubilantBackpack;

  @NonNull
  public final AppCompatImageButton ibJubilantRank;

  @NonNull
  public final AppCompatImageButton ibJubilantSmash;

  @NonNull
  public final AppCompatImageButton ibJubilantStart;

  @NonNull
  public final LinearLayoutCompat llBackpack;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final LinearLayoutCompat llRank;

  @NonNull
  public final LinearLayoutCompat llSmash;

  @NonNull
  public final ListView lvBackpack;

  @NonNull
  public final ListView lvRanking;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvJubilantHelp;

  @NonNull
  public final AppCompatTextView tvSelfRanking;

  /**
   * The constructor only stores the views it is given and does no lookup or null check of its own.
   * bind is the path that guarantees every argument has been found.
   */
  public JubilantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnJubilantMergeGoldenEgg,
      @NonNull AppCompatButton btnJubilantShare, @NonNull AppCompatButton btnJubilantSmashGoldenEgg,
      @NonNull AppCompatImageButton ibJubilantBackpack,
      @NonNull AppCompatImageButton ibJubilantRank, @NonNull AppCompatImageButton ibJubilantSmash,
      @NonNull AppCompatImageButton ibJubilantStart, @NonNull LinearLayoutCompat llBackpack,
      @NonNull LinearLayoutCompat llMain, @NonNull LinearLayoutCompat llRank,
      @NonNull LinearLayoutCompat llSmash, @NonNull ListView lvBackpack,
      @NonNull ListView lvRanking, @NonNull AppCompatTextView tvHelp,
      @NonNull AppCompatTextView tvJubilantHelp, @NonNull AppCompatTextView tvSelfRanking) {
    this.rootView = rootView;
    this.btnJubilantMergeGoldenEgg = btnJubilantMergeGoldenEgg;
    this.btnJubilantShare = btnJubilantShare;
    this.btnJubilantSmashGoldenEgg = btnJubilantSmashGoldenEgg;
    this.ibJubilantBackpack = ibJubilantBackpack;
    this.ibJubilantRank = ibJubilantRank;
    this.ibJubilantSmash = ibJubilantSmash;
    this.ibJubilantStart = ibJubilantStart;
    this.llBackpack = llBackpack;
    this.llMain = llMain;
    this.llRank = llRank;
    this.llSmash = llSmash;
    this.lvBackpack = lvBackpack;
    this.lvRanking = lvRanking;
    this.tvHelp = tvHelp;
    this.tvJubilantHelp = tvJubilantHelp;
    this.tvSelfRanking = tvSelfRanking;
  }

  /**
   * Returns the exact ConstraintLayout passed to the constructor, which ViewBinding requires as
   * the top view of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes have no parent to
   * resolve against.
   */
  @NonNull
  public static JubilantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JubilantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false and attaches by hand afterwards. That way the
    // inflater returns the layout's own root, not the parent, while a non-null parent still
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_jubilant, parent, false);
    // When attachToParent is true, parent must be non-null even though it is marked Nullable,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JubilantBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the code after the labeled block can name the
    // view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block. Success returns from inside the block,
    // so reaching the code below it always means a required view is absent.
    missingId: {
      id = R.id.btn_jubilant_merge_golden_egg;
      // The lookups run in this fixed order. If several views are absent, only the first one in
      // this sequence is reported. For example, if ll_main and tv_help are both missing, the error
      // names ll_main.
      AppCompatButton btnJubilantMergeGoldenEgg = ViewBindings.findChildViewById(rootView, id);
      if (btnJubilantMergeGoldenEgg == null) {
        break missingId;
      }

      id = R.id.btn_jubilant_share;
      AppCompatButton btnJubilantShare = ViewBindings.findChildViewById(rootView, id);
      if (btnJubilantShare == null) {
        break missingId;
      }

      id = R.id.btn_jubilant_smash_golden_egg;
      AppCompatButton btnJubilantSmashGoldenEgg = ViewBindings.findChildViewById(rootView, id);
      if (btnJubilantSmashGoldenEgg == null) {
        break missingId;
      }

      id = R.id.ib_jubilant_backpack;
      AppCompatImageButton ibJubilantBackpack = ViewBindings.findChildViewById(rootView, id);
      if (ibJubilantBackpack == null) {
        break missingId;
      }

      id = R.id.ib_jubilant_rank;
      AppCompatImageButton ibJubilantRank = ViewBindings.findChildViewById(rootView, id);
      if (ibJubilantRank == null) {
        break missingId;
      }

      id = R.id.ib_jubilant_smash;
      AppCompatImageButton ibJubilantSmash = ViewBindings.findChildViewById(rootView, id);
      if (ibJubilantSmash == null) {
        break missingId;
      }

      id = R.id.ib_jubilant_start;
      AppCompatImageButton ibJubilantStart = ViewBindings.findChildViewById(rootView, id);
      if (ibJubilantStart == null) {
        break missingId;
      }

      id = R.id.ll_backpack;
      LinearLayoutCompat llBackpack = ViewBindings.findChildViewById(rootView, id);
      if (llBackpack == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayoutCompat llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_smash;
      LinearLayoutCompat llSmash = ViewBindings.findChildViewById(rootView, id);
      if (llSmash == null) {
        break missingId;
      }

      id = R.id.lv_backpack;
      ListView lvBackpack = ViewBindings.findChildViewById(rootView, id);
      if (lvBackpack == null) {
        break missingId;
      }

      id = R.id.lv_ranking;
      ListView lvRanking = ViewBindings.findChildViewById(rootView, id);
      if (lvRanking == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_jubilant_help;
      AppCompatTextView tvJubilantHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvJubilantHelp == null) {
        break missingId;
      }

      id = R.id.tv_self_ranking;
      AppCompatTextView tvSelfRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfRanking == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have returned non-null views. The cast assumes the
      // root of activity_jubilant is a ConstraintLayout.
      return new JubilantBinding((ConstraintLayout) rootView, btnJubilantMergeGoldenEgg,
          btnJubilantShare, btnJubilantSmashGoldenEgg, ibJubilantBackpack, ibJubilantRank,
          ibJubilantSmash, ibJubilantStart, llBackpack, llMain, llRank, llSmash, lvBackpack,
          lvRanking, tvHelp, tvJubilantHelp, tvSelfRanking);
    }
    // Turns the numeric ID into its full resource name in package:id/entry form, such as a name
    // ending in id/tv_help, so the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, instead of later when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
