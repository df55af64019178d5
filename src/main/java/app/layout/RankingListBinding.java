/*
 * Holds typed references to the views of the activity_ranking_list layout: a share button, an
 * options container, the ranking ListView, a radio group with chapter and coin buttons, a
 * TabLayout and a text view for the user's own ranking. inflate builds the layout and hands the
 * root to bind. bind resolves each of the eight children once, in a fixed order, and stores them
 * for direct access. The first missing view stops the lookups and raises a NullPointerException
 * naming it, so a returned binding always has every field set. Callers reach the content through
 * getRoot, which returns the ConstraintLayout root.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ship.speak.litegames.R;

public final class RankingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final LinearLayoutCompat llOptions;

  @NonNull
  public final ListView lvRanking;

  @NonNull
  public final RadioButton rbChapterRanking;

  @NonNull
  public final RadioButton rbCoinRanking;

  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public final TabLayout tlRanking;

  @NonNull
  public final AppCompatTextView tvSelfRanking;

  public RankingListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnShare,
      @NonNull LinearLayoutCompat llOptions, @NonNull ListView lvRanking,
      @NonNull RadioButton rbChapterRanking, @NonNull RadioButton rbCoinRanking,
      @NonNull RadioGroup rgSort, @NonNull TabLayout tlRanking,
      @NonNull AppCompatTextView tvSelfRanking) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.llOptions = llOptions;
    this.lvRanking = lvRanking;
    this.rbChapterRanking = rbChapterRanking;
    this.rbCoinRanking = rbCoinRanking;
    this.rgSort = rgSort;
    this.tlRanking = tlRanking;
    this.tvSelfRanking = tvSelfRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but the view is attached
    // only by the explicit addView below. When attachToParent is true, the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingListBinding bind(@NonNull View rootView) {
    // Every lookup stores its id here before searching. A break out of the labelled block
    // therefore leaves the missing view's id in place for the error message.
    int id;
    missingId: {
      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayoutCompat llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.lv_ranking;
      ListView lvRanking = ViewBindings.findChildViewById(rootView, id);
      if (lvRanking == null) {
        break missingId;
      }

      // The radio buttons and their group are each found by id among the descendants of rootView,
      // independently of one another. A missing button is reported even if the group exists.
      id = R.id.rb_chapter_ranking;
      RadioButton rbChapterRanking = ViewBindings.findChildViewById(rootView, id);
      if (rbChapterRanking == null) {
        break missingId;
      }

      id = R.id.rb_coin_ranking;
      RadioButton rbCoinRanking = ViewBindings.findChildViewById(rootView, id);
      if (rbCoinRanking == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.tl_ranking;
      TabLayout tlRanking = ViewBindings.findChildViewById(rootView, id);
      if (tlRanking == null) {
        break missingId;
      }

      id = R.id.tv_self_ranking;
      AppCompatTextView tvSelfRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfRanking == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root is of another type.
      return new RankingListBinding((ConstraintLayout) rootView, btnShare, llOptions, lvRanking,
          rbChapterRanking, rbCoinRanking, rgSort, tlRanking, tvSelfRanking);
    }
    // getResourceName maps the saved id to its full resource name. If tl_ranking was the first
    // view not found, for example, that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
