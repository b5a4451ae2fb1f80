// Stand-in for Google Play services (not served here): an image on the web.
package com.google.android.gms.common.images;

public final class WebImage {
}
