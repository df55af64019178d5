/*
 * Gives the settings screen typed access to thirteen named widgets under a `NestedScrollView`
 * root: nine buttons and four text views. Callers either inflate `R.layout.fragment_setting`
 * through an `inflate` overload, which delegates to `bind`, or call `bind` on a tree they already
 * have. Either way, `bind` resolves every id before constructing the object. The result is
 * immutable, because all references are final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ship.speak.mobile.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Unlike the other fields, `root` is not looked up by id. It is the view handed to `bind`, that
   * is, the scroll container itself, and `getRoot` returns it.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatButton btnBackgroundSaver;

  @NonNull
  public final AppCompatButton btnBatteryOptimization;

  @NonNull
  public final AppCompatButton btnHistoryVersions;

  @NonNull
  public final AppCompatButton btnLogoff;

  @NonNull
  public final AppCompatButton btnNewVersion;

  @NonNull
  public final AppCompatButton btnPrivacyStatement;

  @NonNull
  public final AppCompatButton btnThirdSdkList;

  @NonNull
  public final AppCompatButton btnUserProtocol;

  @NonNull
  public final AppCompatButton btnVipProtocol;

  /**
   * The four text views are looked up after all nine buttons. A layout missing both a button and a
   * text view therefore reports the button.
   */
  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvMessageAndNotification;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvVersionInfo;

  /**
   * The parameter order must match the argument order in `bind`. Nine parameters share the type
   * `AppCompatButton`, so a swap there still compiles but puts the wrong widget in a field.
   */
  public FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBackgroundSaver, @NonNull AppCompatButton btnBatteryOptimization,
      @NonNull AppCompatButton btnHistoryVersions, @NonNull AppCompatButton btnLogoff,
      @NonNull AppCompatButton btnNewVersion, @NonNull AppCompatButton btnPrivacyStatement,
      @NonNull AppCompatButton btnThirdSdkList, @NonNull AppCompatButton btnUserProtocol,
      @NonNull AppCompatButton btnVipProtocol, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull AppCompatTextView tvMessageAndNotification, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvVersionInfo) {
    this.root = rootView;
    this.btnBackgroundSaver = btnBackgroundSaver;
    this.btnBatteryOptimization = btnBatteryOptimization;
    this.btnHistoryVersions = btnHistoryVersions;
    this.btnLogoff = btnLogoff;
    this.btnNewVersion = btnNewVersion;
    this.btnPrivacyStatement = btnPrivacyStatement;
    this.btnThirdSdkList = btnThirdSdkList;
    this.btnUserProtocol = btnUserProtocol;
    this.btnVipProtocol = btnVipProtocol;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvMessageAndNotification = tvMessageAndNotification;
    this.tvPrivacy = tvPrivacy;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Same as `inflate(inflater, null, false)`: the tree is built without a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attaching happens only through the explicit
    // `addView`. A null `parent` with `attachToParent` true therefore fails on that `addView`.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_setting tree, because lookups search only below
   * `rootView`. Passing a child of that tree misses every view outside that child and ends in the
   * exception.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared failure path. Any null breaks out to the
        // exception code, which reads `id` to say which view was absent.
        missingId: {
            id = R.id.btn_background_saver;
            AppCompatButton btnBackgroundSaver = ViewBindings.findChildViewById(rootView, id);
            if (btnBackgroundSaver == null) {
                break missingId;
            }

            id = R.id.btn_battery_optimization;
            AppCompatButton btnBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
            if (btnBatteryOptimization == null) {
                break missingId;
            }

            id = R.id.btn_history_versions;
            AppCompatButton btnHistoryVersions = ViewBindings.findChildViewById(rootView, id);
            if (btnHistoryVersions == null) {
                break missingId;
            }

            id = R.id.btn_logoff;
            AppCompatButton btnLogoff = ViewBindings.findChildViewById(rootView, id);
            if (btnLogoff == null) {
                break missingId;
            }

            id = R.id.btn_new_version;
            AppCompatButton btnNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (btnNewVersion == null) {
                break missingId;
            }

            id = R.id.btn_privacy_statement;
            AppCompatButton btnPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyStatement == null) {
                break missingId;
            }

            id = R.id.btn_third_sdk_list;
            AppCompatButton btnThirdSdkList = ViewBindings.findChildViewById(rootView, id);
            if (btnThirdSdkList == null) {
                break missingId;
            }

            id = R.id.btn_user_protocol;
            AppCompatButton btnUserProtocol = ViewBindings.findChildViewById(rootView, id);
            if (btnUserProtocol == null) {
                break missingId;
            }

            id = R.id.btn_vip_protocol;
            AppCompatButton btnVipProtocol = ViewBindings.findChildViewById(rootView, id);
            if (btnVipProtocol == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            // A null here, with all earlier views found, makes the message end in
            // ":id/tv_message_and_notification".
            id = R.id.tv_message_and_notification;
            AppCompatTextView tvMessageAndNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageAndNotification == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_version_info;
            AppCompatTextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionInfo == null) {
                break missingId;
            }

            // Casting to `NestedScrollView` throws `ClassCastException` if `rootView` is some
            // other type, even when every child view was found.
            return new FragmentSettingBinding((NestedScrollView) rootView, btnBackgroundSaver,
                    btnBatteryOptimization, btnHistoryVersions, btnLogoff, btnNewVersion,
                    btnPrivacyStatement, btnThirdSdkList, btnUserProtocol, btnVipProtocol,
                    tvCurrentVersion, tvMessageAndNotification, tvPrivacy, tvVersionInfo);
        }
        // `getResources` turns the numeric id back into its name. The failure is signalled as a
        // `NullPointerException`, so callers that want to handle a mismatched layout must catch
        // that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
