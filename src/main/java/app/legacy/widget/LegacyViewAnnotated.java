/*
 * Deprecated subclass of widget.BaseWidget that only forwards its constructors and adds no
 * behaviour.
 */
package app.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class LegacyViewAnnotated extends widget.BaseWidget {
  //region View构造方法

  public LegacyViewAnnotated(@NonNull Context context) {
    // Delegates with null attributes, which the two-argument constructor declares @Nullable; only
    // the context must be non-null.
    this(context, null);
  }

  public LegacyViewAnnotated(@NonNull Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
  }
  //endregion
}
