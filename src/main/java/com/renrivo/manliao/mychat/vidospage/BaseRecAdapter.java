package com.renrivo.manliao.mychat.vidospage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses create their holder in onCreateHolder (inflating
 * with getViewByRes) and bind each entry in onHolder.
 */
public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {
    public List<T> list;
    /** The list's context, set when the first holder is created. */
    public Context context;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /** Inflates a layout with the list as its parent, so the item keeps its layout params. */
    public View getViewByRes(int res) {
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    public abstract void onHolder(K holder, T bean, int position);

    public abstract K onCreateHolder();
}
