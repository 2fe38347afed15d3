/*
 * Shows a header view followed by one section per MenuAdapterBean, each a title over a nested
 * four-column grid of that bean's children. The outer adapter keeps position 0 for the header and
 * maps position p to dataList.get(p - 1). Each section's inner RecyclerView gets its own
 * ChildAdapter, which binds child names and icons and opens WebViewActivity with the child's URL
 * on tap. A ChildAdapter is created on a section's first bind and is reused with new data when the
 * outer row is recycled.
 */
package com.dradedor.merchant.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradedor.merchant.R;
import com.dradedor.merchant.presenter.bean.MenuAdapterBean;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.utils.WmcLog;

import java.util.List;

public class RecyclerViewMenuAdapter extends RecyclerView.Adapter<RecyclerViewMenuAdapter.FViewHolder> {
    private List<MenuAdapterBean> dataList;
    private int TYPE_HEADER = 1001;
    private View mHeaderView;
    public Context mContext;

    /**
     * dataList may be null; getItemCount then reports 0 rows, header included.
     */
    public RecyclerViewMenuAdapter(List<MenuAdapterBean> dataList, View headerView, Context context) {
        this.dataList = dataList;
        this.mContext = context;
        this.mHeaderView = headerView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public FViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mHeaderView不为空，并且,当前view的类型，为头部类型
        if (viewType == TYPE_HEADER && mHeaderView != null) {
            // The header holder subclasses FViewHolder so it fits this adapter's single holder
            // type. Its tvTitle and rcvChild are null if the header view lacks those ids, which is
            // harmless because position 0 is never bound.
            return new HeaderViewHolder(mHeaderView);
        }
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_parent, parent, false);
        return new FViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(FViewHolder holder, int position) {
        if (holder instanceof FViewHolder) {
            // Position 0 is the header and stays unbound. Position p shows dataList.get(p - 1),
            // e.g. position 2 shows the second section.
            if (position != 0) {
                MenuAdapterBean bean = dataList.get(position - 1);
                holder.tvTitle.setText(bean.getName());
                // A recycled row still holds the ChildAdapter set on its first bind, so only the
                // bean is swapped instead of building a new adapter.
                ChildAdapter adapter = (ChildAdapter) holder.rcvChild.getAdapter();
                if (adapter == null) {
                    // Four columns, laid out vertically, not reversed.
                    GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
                    holder.rcvChild.setLayoutManager(manager);
                    holder.rcvChild.setAdapter(new ChildAdapter(bean, position));
                } else {
                    // setData only replaces the bean. notifyDataSetChanged makes the grid rebind
                    // every cell from the new children.
                    adapter.setData(bean);
                    adapter.notifyDataSetChanged();
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        if (null == dataList) {
            return 0;
        }
        // One extra row for the header: 3 sections give 4 rows.
        return dataList.size() + 1;
    }

    class HeaderViewHolder extends FViewHolder {
        public HeaderViewHolder(View view) {
            super(view, mContext);
        }
    }

    public class FViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public RecyclerView rcvChild;
        public GridView mGridView;

        @SuppressLint("WrongConstant")
        public FViewHolder(View view, Context context) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            rcvChild = view.findViewById(R.id.rcv_child);
        }
    }


    /**
     * Inner adapter for one section's grid. childList holds the section bean, and its
     * getChildren() list supplies the cells.
     */
    public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {
        public MenuAdapterBean childList;
        public int parentIndex;
        /**
         * Holds whichever child was bound last across all cells. For that reason the click handler
         * looks its child up again by position instead of reading this field.
         */
        MenuAdapterBean childBean;

        public ChildAdapter(MenuAdapterBean childList, int position) {
            this.childList = childList;
            this.parentIndex = position;
        }

        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_child, parent, false);
            return new ChildViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChildViewHolder holder, final int position) {
            // position indexes getChildren() directly, because the inner grid has no header slot.
            childBean = childList.getChildren().get(position);
            WmcLog.WMCLog("getUrl tttttt==" + childBean.getUrl());

            holder.tvTitle.setText(childBean.getName());
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false);
            options.error(R.drawable.home);
            Glide.with(mContext).load(childBean.getIcon()).apply(options).into(holder.ivImg);
            holder.mContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads childList at tap time, so after setData a tap follows the bean now in
                    // place.
                    MenuAdapterBean bean = childList.getChildren().get(position);
                    WmcLog.WMCLog("getUrl xxxxxx==position" + position + "xzzzzzzzzzzz" + bean.getUrl());
                    // TextUtils.isEmpty covers both null and empty, so children without a URL do
                    // nothing when tapped.
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        Intent it = new Intent(mContext, WebViewActivity.class);
                        it.putExtra("weburl", bean.getUrl());
                        mContext.startActivity(it);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null bean gives an empty grid. A non-null bean must return a non-null children
            // list.
            return childList == null ? 0 : childList.getChildren().size();
        }

        /**
         * Callers must follow this with notifyDataSetChanged, as the outer onBindViewHolder does.
         */
        public void setData(MenuAdapterBean bean) {
            this.childList = bean;
        }

        public class ChildViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public ImageView ivImg;
            public View mContentView;

            public ChildViewHolder(View itemView) {
                super(itemView);
                ivImg = itemView.findViewById(R.id.iv_img);
                tvTitle = itemView.findViewById(R.id.tv_title);
                mContentView = itemView;
            }
        }
    }
}
