// Stand-in for the badge library's interface (q.rorbin.badgeview), which no registry serves: a number
// badge bound to a target view. The setters return the badge so calls can be chained.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
