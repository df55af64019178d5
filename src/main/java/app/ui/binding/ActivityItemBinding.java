/*
 * Turns the item_activity layout into an object that holds typed references to its root and two
 * text views, so callers read fields instead of repeating id lookups. Both inflate overloads lead
 * into bind. bind finds each required child by id and builds the instance only when every one is
 * present; otherwise it throws and names the first id it could not find. The fields are final and
 * set once, in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class ActivityItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView tvEndTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ActivityItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvEndTime,
                               @NonNull AppCompatTextView tvTitle) {
        this.root = rootView;
        this.tvEndTime = tvEndTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout root itself rather
        // than parent, while parent, when present, still shapes the LayoutParams. addView below
        // does any attaching, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Lookups run in order and the first null breaks out with id still set to that lookup. For
        // example, if tv_end_time is found but tv_title is not, the message names tv_title.
        missingId: {
            id = R.id.tv_end_time;
            AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A layout root that is not a LinearLayoutCompat makes this cast throw
            // ClassCastException.
            return new ActivityItemBinding((LinearLayoutCompat) rootView, tvEndTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
