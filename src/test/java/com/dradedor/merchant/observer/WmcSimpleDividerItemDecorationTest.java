/*
 * Checks that WmcSimpleDividerItemDecoration gives each row a bottom gap based on that row's own
 * adapter position. A six-row RecyclerView is measured and laid out by hand at 480x800, so every
 * row is attached. The bottom decoration height of each child is then compared with a table
 * indexed by position.
 */
package com.dradedor.merchant.observer;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WmcSimpleDividerItemDecorationTest {

    @Test
    public void eachRowsGapDependsOnItsOwnPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Positions 0 and 3 are passed in the Integer array. The expected table below gives those
        // rows no gap and the other rows 20.
        list.addItemDecoration(new WmcSimpleDividerItemDecoration(activity, new Integer[]{0, 3}, 0, null, 25, null, 20));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Rows are 40 px high. Six rows plus four 20 px gaps take 320 px, well inside 800,
                // so all six become children.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Nothing draws frames here, so measure and layout are called directly. Without them the
        // list would have no children.
        list.layout(0, 0, 480, 800);
        int[] gaps = {0, 20, 20, 0, 20, 20};
        assertEquals(gaps.length, list.getChildCount());
        for (int i = 0; i < gaps.length; i++) {
            View row = list.getChildAt(i);
            // The expected gap is looked up by adapter position, not child index, so the check
            // does not depend on the order of the children.
            assertEquals("row " + i, gaps[list.getChildAdapterPosition(row)], list.getLayoutManager().getBottomDecorationHeight(row));
        }
    }
}
