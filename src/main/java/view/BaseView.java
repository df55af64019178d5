package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The base of the legacy views (app.legacy.widget.LegacyView).
 */
public class BaseView extends View {

  public BaseView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
