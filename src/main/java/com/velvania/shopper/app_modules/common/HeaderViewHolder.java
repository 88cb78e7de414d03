/*
 * Binds a clickable header row. The title comes from a localized translation, and the
 * discount-coupon string is used when none is found. The icon is tinted with the app main colour.
 * A click passes the title currently shown to the given callback.
 */
package com.velvania.shopper.app_modules.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.model.Translation;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
   private final TextView headerText;
   private final ImageView iconView;

   public final void bind(Function1<? super String, Unit> onClick, Translation<String> couponsTitle) {
      String title;
      // The fallback applies both when the translation is null and when it gives no value for the
      // locale.
      if (couponsTitle == null || (title = ExtensionKt.getLocaleValueWithDefault(couponsTitle)) == null) {
         title = this.itemView.getContext().getString(R.string.discount_coupon);
      }
      this.headerText.setText(title);
      this.iconView.setColorFilter(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
      // Each bind replaces the listener, so a recycled holder only calls the latest callback.
      this.itemView.setOnClickListener(view -> onHeaderClick(onClick, this, view));
   }

   private static void onHeaderClick(Function1<? super String, Unit> onClick, HeaderViewHolder holder, View it) {
      if (onClick != null) {
         // The text is read at click time, so the callback gets whatever title is displayed then.
         String headerText = holder.headerText.getText().toString();
         onClick.invoke(headerText);
      }
   }

   public HeaderViewHolder(View v) {
      super(v);
      this.headerText = (TextView) this.itemView.findViewById(R.id.tv_header);
      this.iconView = (ImageView) this.itemView.findViewById(R.id.img_icon);
   }
}
