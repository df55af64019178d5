/*
 * Gives typed access to the fragment_announcement_list layout, whose only required child is a
 * ListView under a ConstraintLayout root. The inflate methods inflate the layout and hand the
 * result to bind, which looks up the list and either builds the object or throws, naming the
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentAnnouncementListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ListView lvAnnouncements;

  public FragmentAnnouncementListBinding(@NonNull ConstraintLayout root,
      @NonNull ListView lvAnnouncements) {
    this.root = root;
    this.lvAnnouncements = lvAnnouncements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below, so the returned
    // view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_announcement_list, parent, false);
    // A null parent together with attachToParent set to true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // With a single lookup, the only ID that can ever be reported is lv_announcements.
    missingId: {
      id = R.id.lv_announcements;
      ListView lvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (lvAnnouncements == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new FragmentAnnouncementListBinding((ConstraintLayout) rootView, lvAnnouncements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
