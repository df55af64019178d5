/*
 * Binds the activity_voice_call layout into an object that holds its root, a hang-up button and a
 * status text view. inflate builds the tree and hands it to bind, which resolves the button and
 * then the text view. bind returns a populated instance only when both are found, and otherwise
 * throws a NullPointerException naming the first missing id. Fields are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class VoiceCallActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton btnHangup;

    @NonNull
    public final AppCompatTextView tvStatus;

    public VoiceCallActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnHangup,
                                    @NonNull AppCompatTextView tvStatus) {
        this.root = rootView;
        this.btnHangup = btnHangup;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so LayoutParams from the layout root are not generated, and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceCallActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // inflate always gets false, so its return value is the layout root. The caller's attach
        // request is carried out by addView right after, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceCallActivityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // The button is looked up before the status view. If the button is missing, the search
        // stops there and tv_status is not checked, so only the button is named even when both are
        // absent.
        missingId: {
            id = R.id.btn_hangup;
            AppCompatButton btnHangup = ViewBindings.findChildViewById(rootView, id);
            if (btnHangup == null) {
                break missingId;
            }

            id = R.id.tv_status;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new VoiceCallActivityBinding((ConstraintLayout) rootView, btnHangup, tvStatus);
        }
        // Converts the numeric id into its full resource name so the error names the view.
        // Resources.NotFoundException results if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
