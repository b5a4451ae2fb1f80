// Stand-in for SuperSLiM's LinearSLM (com.tonicartos.superslim, not served here): its section layout id.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
