// Stand-in for MoPub SDK (not served here): an ad that handles its own clicks.
package com.mopub.nativeads;

import android.view.View;

public interface ClickInterface {
    void handleClick(View view);
}
