// Stand-in for GreenDroid's greendroid.widget.PageIndicator (library served by no registry here):
// a row of dots, one per page, the active one drawn opaque and the others faint.
package greendroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot = 6 * getResources().getDisplayMetrics().density;
    private int count, active;

    public PageIndicator(Context context) {
        super(context);
    }

    /**
     * Unlike GreenDroid's indicator, this reads no dot count, dot drawable or spacing from the
     * layout attributes.
     */
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDotCount(int dotCount) {
        count = Math.max(0, dotCount);
        requestLayout();
        invalidate();
    }

    public int getDotCount() {
        return count;
    }

    public void setActiveDot(int index) {
        active = index;
        invalidate();
    }

    public int getActiveDot() {
        return active;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = (int) (count * dot * 2) + getPaddingLeft() + getPaddingRight();
        int h = (int) (dot * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - count * dot * 2) / 2 + dot, y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += dot * 2) {
            paint.setColor(i == active ? Color.WHITE : Color.argb(90, 255, 255, 255));
            canvas.drawCircle(x, y, dot / 2, paint);
        }
    }
}
