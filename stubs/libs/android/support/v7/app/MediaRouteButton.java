// Stand-in for support mediarouter-v7 (not served here): the cast button, a plain View, the action
// view of MediaRouteActionProvider. No route is ever found, so it offers nothing.
package android.support.v7.app;

import android.content.Context;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }
}
