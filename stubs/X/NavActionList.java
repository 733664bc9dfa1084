// Stand-in for ByteDance Tux's nav bar configuration: the bar's actions and its title.
package X;

import java.util.ArrayList;
import java.util.List;

public class NavActionList {
    public final List<NavActionBuilder> actions = new ArrayList<>();
    public NavTitle title;

    public void actions(NavActionBuilder action) {
        actions.add(action);
    }
}
