/*
 * Gives typed access to the thirteen required views of the activity_knowledge_manor layout.
 * inflate builds the layout and passes its root to bind, attaching it to a parent first if asked.
 * bind resolves each child ID in turn and builds the binding only when all of them exist. The
 * first missing ID ends the process with a NullPointerException that names that ID. The binding's
 * fields never change after construction.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.litegames.R;

public final class KnowledgeManorBinding implements ViewBinding {
  /**
   * The layout's top view. It is typed as ConstraintLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnKnowledgeManorBackpack;

  @NonNull
  public final AppCompatButton btnKnowledgeManorHelp;

  @NonNull
  public final AppCompatEditText etKeyboard;

  @NonNull
  public final GridView gvOptions;

  @NonNull
  public final AppCompatImageButton ibKnowledgeManorAdditionAndSubtraction;

  @NonNull
  public final AppCompatImageButton ibKnowledgeManorKeyboard;

  @NonNull
  public final AppCompatImageButton ibKnowledgeManorMultiplicationAndDivision;

  @NonNull
  public final AppCompatImageButton ibKnowledgeManorPinyin;

  @NonNull
  public final LinearLayoutCompat llPlaying;

  @NonNull
  public final LinearLayoutCompat llSelectMode;

  @NonNull
  public final ListView lvBackpack;

  @NonNull
  public final AppCompatTextView tvKnowledgeManorWelcome;

  @NonNull
  public final AppCompatTextView tvQuestion;

  /**
   * Assigns each view to its final field in argument order. Callers that build a binding by hand
   * must pass views from the same layout, because this constructor checks nothing.
   */
  public KnowledgeManorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnKnowledgeManorBackpack,
      @NonNull AppCompatButton btnKnowledgeManorHelp, @NonNull AppCompatEditText etKeyboard,
      @NonNull GridView gvOptions,
      @NonNull AppCompatImageButton ibKnowledgeManorAdditionAndSubtraction,
      @NonNull AppCompatImageButton ibKnowledgeManorKeyboard,
      @NonNull AppCompatImageButton ibKnowledgeManorMultiplicationAndDivision,
      @NonNull AppCompatImageButton ibKnowledgeManorPinyin, @NonNull LinearLayoutCompat llPlaying,
      @NonNull LinearLayoutCompat llSelectMode, @NonNull ListView lvBackpack,
      @NonNull AppCompatTextView tvKnowledgeManorWelcome, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.btnKnowledgeManorBackpack = btnKnowledgeManorBackpack;
    this.btnKnowledgeManorHelp = btnKnowledgeManorHelp;
    this.etKeyboard = etKeyboard;
    this.gvOptions = gvOptions;
    this.ibKnowledgeManorAdditionAndSubtraction = ibKnowledgeManorAdditionAndSubtraction;
    this.ibKnowledgeManorKeyboard = ibKnowledgeManorKeyboard;
    this.ibKnowledgeManorMultiplicationAndDivision = ibKnowledgeManorMultiplicationAndDivision;
    this.ibKnowledgeManorPinyin = ibKnowledgeManorPinyin;
    this.llPlaying = llPlaying;
    this.llSelectMode = llSelectMode;
    this.lvBackpack = lvBackpack;
    this.tvKnowledgeManorWelcome = tvKnowledgeManorWelcome;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Satisfies ViewBinding by returning the stored root view unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and without attaching.
   */
  @NonNull
  public static KnowledgeManorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeManorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. If a parent is given, it
    // only provides layout params until addView runs below.
    View root = inflater.inflate(R.layout.activity_knowledge_manor, parent, false);
    // parent is dereferenced here, so attachToParent set to true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeManorBinding bind(@NonNull View rootView) {
    // Records the ID that is being resolved so the error path can report it after the labeled
    // block ends.
    int id;
    // A null result in any step breaks out of this labeled block. Only the return inside the block
    // skips the exception that follows.
    missingId: {
      id = R.id.btn_knowledge_manor_backpack;
      // The search order is fixed, so when several views are missing the error always names the
      // earliest one, starting with btn_knowledge_manor_backpack.
      AppCompatButton btnKnowledgeManorBackpack = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowledgeManorBackpack == null) {
        break missingId;
      }

      id = R.id.btn_knowledge_manor_help;
      AppCompatButton btnKnowledgeManorHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowledgeManorHelp == null) {
        break missingId;
      }

      id = R.id.et_keyboard;
      AppCompatEditText etKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (etKeyboard == null) {
        break missingId;
      }

      id = R.id.gv_options;
      GridView gvOptions = ViewBindings.findChildViewById(rootView, id);
      if (gvOptions == null) {
        break missingId;
      }

      id = R.id.ib_knowledge_manor_addition_and_subtraction;
      AppCompatImageButton ibKnowledgeManorAdditionAndSubtraction = ViewBindings.findChildViewById(rootView, id);
      if (ibKnowledgeManorAdditionAndSubtraction == null) {
        break missingId;
      }

      id = R.id.ib_knowledge_manor_keyboard;
      AppCompatImageButton ibKnowledgeManorKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ibKnowledgeManorKeyboard == null) {
        break missingId;
      }

      id = R.id.ib_knowledge_manor_multiplication_and_division;
      AppCompatImageButton ibKnowledgeManorMultiplicationAndDivision = ViewBindings.findChildViewById(rootView, id);
      if (ibKnowledgeManorMultiplicationAndDivision == null) {
        break missingId;
      }

      id = R.id.ib_knowledge_manor_pinyin;
      AppCompatImageButton ibKnowledgeManorPinyin = ViewBindings.findChildViewById(rootView, id);
      if (ibKnowledgeManorPinyin == null) {
        break missingId;
      }

      id = R.id.ll_playing;
      LinearLayoutCompat llPlaying = ViewBindings.findChildViewById(rootView, id);
      if (llPlaying == null) {
        break missingId;
      }

      id = R.id.ll_select_mode;
      LinearLayoutCompat llSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMode == null) {
        break missingId;
      }

      id = R.id.lv_backpack;
      ListView lvBackpack = ViewBindings.findChildViewById(rootView, id);
      if (lvBackpack == null) {
        break missingId;
      }

      id = R.id.tv_knowledge_manor_welcome;
      AppCompatTextView tvKnowledgeManorWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeManorWelcome == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded. The cast requires the root of
      // activity_knowledge_manor to be a ConstraintLayout.
      return new KnowledgeManorBinding((ConstraintLayout) rootView, btnKnowledgeManorBackpack,
          btnKnowledgeManorHelp, etKeyboard, gvOptions, ibKnowledgeManorAdditionAndSubtraction,
          ibKnowledgeManorKeyboard, ibKnowledgeManorMultiplicationAndDivision,
          ibKnowledgeManorPinyin, llPlaying, llSelectMode, lvBackpack, tvKnowledgeManorWelcome,
          tvQuestion);
    }
    // Converts the failing numeric ID into its package:id/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
