// Stand-in for SuperSLiM's LayoutManager (com.tonicartos.superslim, not served here): a plain vertical list whose header rows are ordinary rows.
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }

    /** Section settings an item carries; this list lays every item out as one row. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int headerDisplay;
        public boolean headerStartMarginIsAuto;
        public boolean headerEndMarginIsAuto;

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public void setSlm(int slm) {
        }

        public void setFirstPosition(int firstPosition) {
        }
    }
}
