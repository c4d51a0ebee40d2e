/*
 * Adapts a list the caller owns to a RecyclerView. Each item inflates the one layout that
 * getLayoutId names and is filled by the subclass's bindData. Taps and long presses go to an
 * optional listener with the item and its current position. The list is kept by reference, so the
 * caller changes it and then notifies the adapter.
 */
package com.brireno.moneyfeed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over the caller's own list: one layout an item, with taps reported.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    /**
     * Read on every bind and for the item count, so changes by the caller show up after a notify.
     */
    protected final List<T> mDatas;
    private OnItemClickListener<T> mListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);

        void onItemLongClick(View view, int position, T data);
    }

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mListener = listener;
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(View itemView, T data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout's size parameters apply.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        // An empty anonymous holder is enough, since binding works only through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final T data = mDatas.get(position);
        bindData(holder.itemView, data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The position is read when the tap happens, so it follows moves since
                    // binding; RecyclerView gives -1 (NO_POSITION) while the item is being
                    // removed.
                    mListener.onItemClick(view, holder.getAdapterPosition(), data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener != null) {
                    mListener.onItemLongClick(view, holder.getAdapterPosition(), data);
                }
                // Returning true consumes the long press even with no listener, so no plain click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
