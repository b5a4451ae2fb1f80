// Stand-in for ExoPlayer 1.x (not served): a yes/no test on a value; only its type is used here.
package com.google.android.exoplayer.util;

public interface Predicate<T> {
}
