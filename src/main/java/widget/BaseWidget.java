package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The base of the annotated legacy views (app.legacy.widget.LegacyViewAnnotated).
 */
public class BaseWidget extends View {

  public BaseWidget(@NonNull Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
