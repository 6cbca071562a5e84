// Stand-in for QBadgeView's Badge interface (UI library not served): the chainable badge settings.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View view);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();
}
