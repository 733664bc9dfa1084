// Stand-in for one response step of a call in TTNet's OkHttp fork (the fork is not published): the events recorded
// for that step, in order.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RedirectStep {
    public final List<RequestDetail> events = new ArrayList<>();
}
