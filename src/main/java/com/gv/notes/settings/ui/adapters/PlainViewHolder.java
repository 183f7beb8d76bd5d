/*
 * Wraps any given view as a row holder, with no binding or adapter kept.
 */
package com.gv.notes.settings.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
