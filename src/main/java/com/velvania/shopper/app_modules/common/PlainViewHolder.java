/*
 * Wraps a row view as it is, with no binding or styling of its own.
 */
package com.velvania.shopper.app_modules.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
   public PlainViewHolder(View v) {
      super(v);
   }
}
