// Stand-in for SuperSLiM's GridSLM (com.tonicartos.superslim, not served here): only its LayoutParams.
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {

    public static class LayoutParams extends LayoutManager.LayoutParams {

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /** Copies size and margins of an item's current params (a RecyclerView's, so margin params). */
        public static LayoutParams from(ViewGroup.LayoutParams other) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) other);
        }

        public void setColumnWidth(int columnWidth) {
        }
    }
}
