package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/** Inflates overlay related theme tags. */
public class ThemeOverlays {

  /**
   * The order is read by index: readThemeResId takes slot 0 as android:theme and slot 1 as the
   * library theme attribute.
   */
  public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

  /** Tries to read the theme resource id from a given XML attribute set. */
  @StyleRes
  public static int readThemeResId(@NonNull Context context, AttributeSet set) {
    TypedArray a = context.obtainStyledAttributes(set, themeAttrs);
    int androidThemeId = a.getResourceId(0, 0);
    int materialThemeId = a.getResourceId(1, 0);
    a.recycle();

    // Prefer the android:theme attribute, falling back to the material theme attribute.
    if (androidThemeId != 0) {
      return androidThemeId;
    }

    return materialThemeId;
  }

  /**
   * Tries to read the overlay theme resource id from a given XML attribute set or its style
   * attribute definitions.
   */
  @StyleRes
  public static int readOverlayResId(
      @NonNull Context context,
      @Nullable AttributeSet set,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
    //noinspection ResourceType
    int overlayResId = a.getResourceId(0, 0);
    a.recycle();
    return overlayResId;
  }

  /** Wraps a context around with an overlay context if defined in the resolved attributes. */
  @NonNull
  public static Context wrapWithOverlay(
      @NonNull Context context,
      @Nullable AttributeSet set,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    int overlayResId = readOverlayResId(context, set, defStyleAttr, defStyleRes);
    // The overlay is skipped when this context already wraps the same theme id, so repeated calls
    // do not stack wrappers.
    boolean themeAlreadyApplied =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == overlayResId;

    // Zero means no overlay resolved from the attributes, default style attribute or default
    // style.
    if (overlayResId == 0 || themeAlreadyApplied) {
      return context;
    }

    Context contextThemeWrapper = new ContextThemeWrapper(context, overlayResId);
    // The view's own theme is read from the unwrapped context and forced on top, so it overrides
    // overlay values.
    int themeResId = readThemeResId(context, set);
    if (themeResId != 0) {
      contextThemeWrapper.getTheme().applyStyle(themeResId, true);
    }

    return contextThemeWrapper;
  }
}
