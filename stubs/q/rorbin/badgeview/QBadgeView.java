// Stand-in for QBadgeView (UI library not served): draws a number badge over its target view (0 hides it, over 99 shows "99+").
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
    }

    @Override public Badge bindTarget(View targetView) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup container;
        if (targetView instanceof BadgeContainer) {
            container = (ViewGroup) targetView;
        } else if (targetView.getParent() instanceof BadgeContainer) {
            container = (ViewGroup) targetView.getParent();
        } else {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            container = new BadgeContainer(getContext());
            parent.addView(container, index, params);
            container.addView(targetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override public Badge setBadgeNumber(int badgeNum) {
        this.badgeNumber = badgeNum;
        setContentDescription(badgeNum == 0 ? null : badgeText());
        invalidate();
        return this;
    }

    @Override public int getBadgeNumber() {
        return badgeNumber;
    }

    private String badgeText() {
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override protected void onDraw(Canvas canvas) {
        // Only 0 hides the badge here, so a negative number is drawn as its digits with a minus
        // sign, unlike QBadgeView, which draws a plain dot for a negative number.
        if (badgeNumber == 0) return;
        float density = getResources().getDisplayMetrics().density;
        String text = badgeText();
        paint.setTextSize(11 * density);
        float height = 16 * density;
        float width = Math.max(height, paint.measureText(text) + 8 * density);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? offsetX
                : horizontal == Gravity.RIGHT ? getWidth() - width - offsetX : (getWidth() - width) / 2;
        float top = vertical == Gravity.TOP ? offsetY
                : vertical == Gravity.BOTTOM ? getHeight() - height - offsetY : (getHeight() - height) / 2;
        paint.setColor(Color.rgb(0xE8, 0x4E, 0x40));
        canvas.drawRoundRect(left, top, left + width, top + height, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, left + width / 2, top + height / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
