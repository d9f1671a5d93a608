/*
 * Draws a sliding tab strip: a thin full-width divider along the bottom and a colored indicator
 * under the selected child. One dispatch case stores the selected index and scroll offset and
 * requests a redraw. The drawing case moves the indicator's edges and color toward the next tab by
 * that offset. Colors come from a settable colorizer or a built-in one with a single color. Both
 * cases are reached through dispatch by a fixed opcode's remainder against a seed-derived modulus.
 */
package app.live.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyterex.barclayslive.app.live.ui.generic.SlidingTabLayout;
import com.cyterex.live.R;

public class TabStripIndicatorView extends LinearLayout {
  public final int dividerHeight;
  public final Paint dividerPaint;
  public final int dividerColor;
  public final int indicatorBottomInset;
  public final Paint indicatorPaint;
  public final TabColorizerImpl defaultColorizer;
  public SlidingTabLayout.TabColorizer colorizer;
  public int selectedPosition;
  public float positionOffset;


  public TabStripIndicatorView(Context context) {
    this(context, null);
  }


  public TabStripIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // LinearLayout skips onDraw by default; clearing willNotDraw lets the strip paint.
    setWillNotDraw(false);
    final float density = getResources().getDisplayMetrics().density;
    this.dividerColor = getResources().getColor(R.color.grey10);
    {
      defaultColorizer = new TabColorizerImpl();
      defaultColorizer.colors = new int[] {-13388315};
    }
    // 1 dp in pixels, truncated; at density 2.75 this gives 2 px.
    dividerHeight = (int) (1.0f * density);
    dividerPaint = new Paint();
    dividerPaint.setColor(dividerColor);
    indicatorBottomInset = (int) (0f * density);
    indicatorPaint = new Paint();
  }


  private Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 1:
        // Expects a boxed Integer position then a boxed Float offset.
        int selectedPosition = (Integer) args[0];
        float positionOffset = (Float) args[1];
        this.selectedPosition = selectedPosition;
        this.positionOffset = positionOffset;
        // invalidate schedules a redraw with the new position.
        invalidate();
        return null;
      case 4:
        Canvas canvas = (Canvas) args[0];
        final int height = getHeight();
        final int childCount = getChildCount();
        // A colorizer set from outside overrides the default.
        final SlidingTabLayout.TabColorizer tabColorizer =
            (colorizer != null) ? colorizer : defaultColorizer;
        // Thick colored underline below the current selection
        if (childCount > 0) {
          // selectedPosition must be a valid child index, since getChildAt returns null otherwise.
          View selectedTitle = getChildAt(this.selectedPosition);
          int left = selectedTitle.getLeft();
          int right = selectedTitle.getRight();
          int color = tabColorizer.getIndicatorColor(this.selectedPosition);
          // Interpolation runs only while moving toward an existing next tab; the last tab never
          // blends.
          if ((this.positionOffset > 0f) && (this.selectedPosition < (getChildCount() - 1))) {
            int nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
            if (color != nextColor) {
              // Colors are mixed by the offset only when they differ, through
              // LogoutWindowClickListener with a fixed opcode.
              color = (Integer) LogoutWindowClickListener.blendColors(372685, nextColor, color,
                  this.positionOffset);
            }
            // Draw the selection partway between the tabs
            View nextTitle = getChildAt(this.selectedPosition + 1);
            // Edges move linearly, e.g. offset 0.25, left 0, next left 200 gives 0.25*200 + 0.75*0
            // = 50.
            left = (int)
                ((this.positionOffset * nextTitle.getLeft())
                    + ((1.0f - this.positionOffset) * left));
            right = (int) ((this.positionOffset * nextTitle.getRight())
                + ((1.0f - this.positionOffset) * right));
          }
          indicatorPaint.setColor(color);
          canvas.drawRect(left, height - indicatorBottomInset, right, height, indicatorPaint);
        }
        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - dividerHeight, getWidth(), height, dividerPaint);
        return null;
    }
    return null;
  }


  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void onDraw(Canvas canvas) {
    // super.onDraw is not called, so all painting here comes from dispatch.
    dispatch(547005, canvas);
  }
}
