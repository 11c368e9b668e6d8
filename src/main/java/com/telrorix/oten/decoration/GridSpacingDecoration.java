/*
 * Item decoration for a grid list. It gives each column a share of the horizontal gap, so adjacent
 * items are separated by exactly spacing and the outer edges get none, and it adds topSpacing
 * above every row after the first. spanCount must be non-zero.
 */
package com.telrorix.oten.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int topSpacing;
    private int spacing;

    public GridSpacingDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount;

        // spread the horizontal spacing evenly over the columns; every row but the first gets the top spacing
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (pos >= spanCount)
            outRect.top = topSpacing;
    }
}
