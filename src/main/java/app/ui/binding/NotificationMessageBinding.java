/*
 * Binds the notification_message layout into a holder for its root LinearLayout, an avatar image
 * and two text views. Both inflate overloads build the tree and pass its root to bind. bind looks
 * up the avatar, the message view and the name view in that order, and it constructs the binding
 * only when all three exist. Otherwise it throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class NotificationMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * All three child fields are assigned only through the constructor, and bind never passes null
     * to it, so readers need no null checks.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvName;

    public NotificationMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
                                      @NonNull TextView tvMsg, @NonNull TextView tvName) {
        this.root = rootView;
        this.ivAvatar = ivAvatar;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form has no parent, so LayoutParams from the root element of
        // notification_message are dropped until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false makes inflate return the inflated root whatever parent is. The optional
        // addView then attaches it, and a true attachToParent with a null parent fails at that
        // call.
        View root = inflater.inflate(R.layout.notification_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationMessageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // id moves through iv_avatar, tv_msg and tv_name. For example, if only tv_name is missing,
        // the first two lookups pass, the third breaks out, and the message names tv_name.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The layout's root must be an android.widget.LinearLayout or a subclass, or this cast
            // throws ClassCastException.
            return new NotificationMessageBinding((LinearLayout) rootView, ivAvatar, tvMsg, tvName);
        }
        // Reached only through a break, so id always holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
