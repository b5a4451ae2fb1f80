// Stand-in for support mediarouter-v7 (not served here): the cast button, a plain View usable in
// layouts and as the action view of MediaRouteActionProvider. No route is ever found, so it offers
// nothing.
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
