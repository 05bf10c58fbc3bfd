package com.quadador.fearfighter.modules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.OnItemClickListener;

/**
 * Shows the navigation drawer, one row per entry of the menu array. The first entry is the
 * drawer's heading and is drawn as a header; the menu items follow at positions 1..n, which is
 * how the drawer's click handler numbers them.
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.MenuViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MENU_ITEM = 1;

    private String[] mMenuItems;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Sets the drawer entries, heading first, and the context the rows are inflated with.
     *
     * @param menuItems heading followed by the menu titles, in drawer order
     * @param context   context for inflating the rows
     */
    public void setMenuData(String[] menuItems, Context context) {
        mMenuItems = menuItems;
        mContext = context;
        notifyDataSetChanged();
    }

    /**
     * Sets the listener told of taps on any row, with the row's position (0 for the heading).
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MENU_ITEM;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_HEADER ? R.layout.item_navigation_menu_header : R.layout.item_navigation_menu;
        return new MenuViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.mMenuTitleTv.setText(mMenuItems[position]);
    }

    @Override
    public int getItemCount() {
        return mMenuItems != null ? mMenuItems.length : 0;
    }

    /**
     * Holds the title of a drawer row; the header and menu layouts share the title id.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.navigation_menu_title_tv)
        TextView mMenuTitleTv;

        MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a row being removed are dropped.
                    int position = getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }
}
