/*
 * Deprecated view subclass of view.BaseView that adds no behaviour beyond its two constructors.
 */
package app.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class LegacyView extends view.BaseView {
  //region View构造方法

  public LegacyView(Context context) {
    // Passes null attributes through, so both constructors reach the same superclass constructor.
    this(context, null);
  }

  public LegacyView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
  //endregion
}
