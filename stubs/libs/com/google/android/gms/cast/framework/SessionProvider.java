// Stand-in for Google Cast framework (not served here): a provider of extra cast session kinds.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
