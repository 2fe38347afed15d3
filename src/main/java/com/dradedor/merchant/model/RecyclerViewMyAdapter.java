/*
 * Feeds a RecyclerView a header view followed by CarProductBean rows, with an optional sorted set
 * of positions drawn from re_top_item. Position 0 is reserved for the header, so position p shows
 * items.get(p - 1) and the count is one above the list size. getItemViewType chooses between
 * header, top and default types, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder fills each GridViewHolder and reports taps, with the adapter position and the
 * bean's URI, to OnItemClickListener.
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

public class RecyclerViewMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener {

    private Context mContext;
    private List<CarProductBean> items;
    private int layout;
    private View mHeaderView;
    /**
     * Header-inclusive adapter positions drawn with re_top_item. Arrays.binarySearch needs them in
     * ascending order.
     */
    private Integer[] mItem;
    private int TYPE_HEADER = 1001;
    private int TYPE_TOP = 1002;

    /**
     * Left null, row taps are ignored.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public RecyclerViewMyAdapter(Context context, List<CarProductBean> items, View headerView, int layout) {
        this.mContext = context;
        this.items = items;
        this.layout = layout;
        this.mHeaderView = headerView;
    }
    /**
     * This constructor alone sets mItem; the other leaves it null, so no row becomes TYPE_TOP.
     */
    public RecyclerViewMyAdapter(Context context, List<CarProductBean> items, View headerView, Integer[] item, int layout) {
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
        // re_top_item is used only when a header view exists. Without one, TYPE_TOP rows drop to
        // the constructor's layout.
        if (viewType == TYPE_TOP && mHeaderView != null) {
            View view = View.inflate(mContext, R.layout.re_top_item, null);
            return new GridViewHolder(view);
        }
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

        // Only GridViewHolder rows are bound, and position 0 is skipped even when it got a
        // GridViewHolder because mHeaderView was null.
        if (holder instanceof GridViewHolder) {
            if (position != 0) {
                WmcLog.WMCLog("position==" + position + "item" + items.size());
                // The header takes slot 0, so position 3 shows items.get(2).
                final CarProductBean item = items.get(position - 1);
                ((GridViewHolder) holder).setData(item, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position passed on counts the header, so the first item arrives
                            // as 1.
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
            // 4 items give 5 rows. A null list gives 0, which also hides the header.
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with mItem {2, 5}, position 5 is TYPE_TOP and position 3 gets the default type
        // 0.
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

            // Both layouts this holder wraps must contain iv_item1 and tv_item1, since setData
            // writes to both.
            this.itemIcon = itemView.findViewById(R.id.iv_item1);
            this.itemName = itemView.findViewById(R.id.tv_item1);
        }

        /**
         * position is unused. The icon loads through Glide with memory caching allowed and
         * R.drawable.home as the error image.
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
     * Gets the header-inclusive adapter position and the bean's getUri() value.
     */
    public interface OnItemClickListener {
        void onClick(int position, String uri);
    }
}
