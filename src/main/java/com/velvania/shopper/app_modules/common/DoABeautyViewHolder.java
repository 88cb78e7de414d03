/*
 * Shows a card row whose optional title comes from a page item's header and whose action text
 * depends on the cart's coupon. The constructor looks up the views, sets fonts, black text colour
 * and the app main colour on the image, and keeps the row view's context. bind then shows or hides
 * the title and picks a cancel-coupon or do-a-beauty string from the coupon price.
 */
package com.velvania.shopper.app_modules.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

public final class DoABeautyViewHolder extends RecyclerView.ViewHolder {
   private final TextView titleView;
   private final ImageView imageView;
   private final TextView textView;
   private final CardView cardView;
   private Context context;

   /**
    * The views are read through the holder argument cast to this type, so it must be a
    * DoABeautyViewHolder or the cast throws; the strings are resolved through this instance's
    * saved context.
    */
   public final void bind(CommonPageItem baseItem, RecyclerView.ViewHolder holder, GetCartResponseItem.DataBean cartData) {
      DoABeautyViewHolder doABeautyViewHolder = (DoABeautyViewHolder) holder;
      String text = null;
      if (baseItem.is_header_visible()) {
         doABeautyViewHolder.titleView.setVisibility(View.VISIBLE);
         TextView titleView = doABeautyViewHolder.titleView;
         Translation<String> header = baseItem.getHeader();
         // A null header sets the title text to null but leaves the title visible.
         titleView.setText(header != null ? (String) ExtensionKt.getLocaleValueWithDefault(header) : null);
      } else {
         doABeautyViewHolder.titleView.setVisibility(View.GONE);
      }

      // When cartData or its coupon price is null, the text view keeps whatever it showed before,
      // so a recycled row can carry the previous binding's text.
      if (cartData != null) {
         Number priceCoupon = cartData.getPrice_coupon();
         if (priceCoupon != null) {
            // A coupon already applied offers cancelling it instead.
            if (priceCoupon.doubleValue() > 0.0) {
               TextView textView = doABeautyViewHolder.textView;
               // Without a context or resources, text stays null and the view is cleared.
               Context context = this.context;
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     text = resources.getString(R.string.cancel_the_coupon);
                  }
               }

               textView.setText(text);
            } else {
               TextView textView = doABeautyViewHolder.textView;
               Context context = this.context;
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     text = resources.getString(R.string.do_a_beauty);
                  }
               }

               textView.setText(text);
            }
         }
      }
   }

   public final CardView getCardView() {
      return this.cardView;
   }

   public DoABeautyViewHolder(View v) {
      super(v);
      this.titleView = (TextView) v.findViewById(R.id.do_a_beauty_title_text_view);
      this.imageView = (ImageView) v.findViewById(R.id.do_a_beauty_image_view);
      this.textView = (TextView) v.findViewById(R.id.do_a_beauty_text_view);
      this.cardView = (CardView) v.findViewById(R.id.do_a_beauty_card_view);
      if (AppConfig.instance.isShowLanguage()) {
         // Direction 4 is the platform's right-to-left constant, forced on both texts when
         // language display is enabled.
         this.textView.setTextDirection(4);
         this.titleView.setTextDirection(4);
      }

      this.titleView.setTypeface(FontManager.getTertiaryFont());
      this.titleView.setTextColor(Color.BLACK);
      this.textView.setTypeface(FontManager.getTitleFont());
      this.textView.setTextColor(Color.BLACK);
      this.textView.setGravity(Gravity.START);
      this.imageView.setColorFilter(ColorsAndBackgrounds.INSTANCE.getAppMainColor());
      // The context is saved last; bind depends on it to resolve its strings.
      this.context = v.getContext();
   }
}
