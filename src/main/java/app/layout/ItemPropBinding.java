/*
 * Binds the item_prop row layout to a LinearLayoutCompat root and four text views: credit,
 * message, name and number. inflate creates the layout and delegates to bind, and bind can also be
 * called alone on an existing view. bind resolves every child once and in a fixed order. It stops
 * at the first one absent and throws with that view's resource name, so an instance exists only
 * when every field could be filled.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.litegames.R;

public final class ItemPropBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textCredit;

  @NonNull
  public final AppCompatTextView textMsg;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textNumber;

  public ItemPropBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textCredit, @NonNull AppCompatTextView textMsg,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textNumber) {
    this.rootView = rootView;
    this.textCredit = textCredit;
    this.textMsg = textMsg;
    this.textName = textName;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it without being attached.
    // attachToParent then adds it by hand, and for that the parent must not be null.
    View root = inflater.inflate(R.layout.item_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the code after the labelled block can name
    // whichever view was missing, for example tv_credit when the first lookup returns null.
    int id;
    missingId: {
      id = R.id.tv_credit;
      AppCompatTextView textCredit = ViewBindings.findChildViewById(rootView, id);
      if (textCredit == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast fails with ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new ItemPropBinding((LinearLayoutCompat) rootView, textCredit, textMsg, textName,
          textNumber);
    }
    // getResourceName turns the numeric id into its readable package, type and entry name, which
    // makes the exception message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
