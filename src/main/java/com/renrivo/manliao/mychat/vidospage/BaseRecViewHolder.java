/*
 * Plain RecyclerView holder that only hands its item view to the superclass; VideoViewHolder
 * builds on it.
 */
package com.renrivo.manliao.mychat.vidospage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {


    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
