/*
 * Feeds a RecyclerView a list of CarProductBean rows below one fixed header view, and can draw
 * chosen positions with a second "top" layout. Adapter position 0 always belongs to the header and
 * position p shows items.get(p - 1), so getItemCount, getItemViewType and onBindViewHolder all
 * keep that one-slot offset. getItemViewType picks a type for each position and onCreateViewHolder
 * turns it into a holder. onBindViewHolder then fills each GridViewHolder through setData and
 * sends row taps to the registered OnItemClickListener.
 */
package com.dradedor.merchant.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.bean.CarProductBean;
import com.dradedor.merchant.utils.WmcLog;

import java.util.Arrays;
import java.util.List;

public class RecyclerViewMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<CarProductBean> items;
    private int layout;
    private int TYPE_HEADER = 1001;
    private int TYPE_TOP = 1002;
    private View mHeaderView;
    /**
     * Adapter positions, header included, that get the top layout. Arrays.binarySearch in
     * getItemViewType needs them sorted ascending, e.g. {3, 7}.
     */
    private Integer[] mItem;

    /**
     * May stay null; row taps then do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Without the Integer[] argument mItem stays null, so no position is ever typed TYPE_TOP.
     */
    public RecyclerViewMeAdapter(Context context, List<CarProductBean> items, View headerView, int layout) {
        this.mContext = context;
        this.items = items;
        this.layout = layout;
        this.mHeaderView = headerView;
    }
    public RecyclerViewMeAdapter(Context context, List<CarProductBean> items, View headerView, Integer[] item, int layout) {
        this.mContext = context;
        this.items = items;
        this.mItem = item;
        this.layout = layout;
        this.mHeaderView = headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // mHeaderView不为空，并且,当前view的类型，为头部类型
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            return new HeaderViewHolder(mHeaderView);
        }
        // TYPE_TOP rows get re_top_item only while a header view exists.
        if (viewType == TYPE_TOP && mHeaderView != null) {
            View view = View.inflate(mContext, R.layout.re_top_item, null);
            return new GridViewHolder(view);
        }
        // Every other row, including TYPE_TOP rows when mHeaderView is null, uses the layout given
        // to the constructor.
        View view = View.inflate(mContext, layout, null);
        return new GridViewHolder(view);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The header holder is not a GridViewHolder, so it is never bound here. Position 0 is
        // skipped as well, so if mHeaderView is null that slot gets a GridViewHolder that stays
        // empty.
        if (holder instanceof GridViewHolder) {
            if (position != 0) {
                WmcLog.WMCLog("position==" + position + "item" + items.size());
                // Shifts past the header: position 1 shows items.get(0).
                final CarProductBean item = items.get(position - 1);
                ((GridViewHolder) holder).setData(item, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The listener gets the adapter position with the header counted, not
                            // the index into items.
                            listener.onClick(position, item.getUri());
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // One extra slot for the header: 5 items give 6 rows. A null list gives 0 rows, so no
            // header either.
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with mItem {3, 7}, position 7 is TYPE_TOP and position 4 falls back to the
        // default type 0.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (mItem != null && Arrays.binarySearch(mItem, position) >= 0) {
            return TYPE_TOP;
        }
        return super.getItemViewType(position);
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemIcon;
        private TextView itemName;
        private TextView itemPrice;

        public GridViewHolder(View itemView) {
            super(itemView);

            // Both the constructor's layout and re_top_item end up here, and setData writes to
            // tv_item1 and iv_item1, so both layouts need those ids.
            this.itemIcon = itemView.findViewById(R.id.iv_item1);
            this.itemName = itemView.findViewById(R.id.tv_item1);
        }

        /**
         * The position argument is not read. Glide loads the icon with the memory cache left on
         * and shows R.drawable.home if the load fails.
         */
        public void setData(CarProductBean item, final int position) {
            this.itemName.setText(item.getName());
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false);
            options.error(R.drawable.home);
            Glide.with(mContext).load(item.getIcon()).apply(options).into(this.itemIcon);
        }

    }

    /**
     * Receives the adapter position (header included) and the bean's getUri() value.
     */
    public interface OnItemClickListener {
        void onClick(int position, String uri);
    }
}
