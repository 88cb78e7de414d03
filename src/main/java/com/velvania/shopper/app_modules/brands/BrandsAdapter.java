/*
 * Binds each CategoryModel in a BaseQuickAdapter list to a row with an image and a name. convert
 * looks up both views, applies the tertiary font to the name, then, only for items with a non-null
 * name, loads the image URL after Tool.encodeTurkishCharactersInUrl and sets the name text.
 */
package com.velvania.shopper.app_modules.brands;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.data.CategoryModel;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Tool;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrandsAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {



    @Override
    protected void convert(BaseViewHolder holder, CategoryModel item) {

        ImageView imageView = null;
        TextView name = null;

        if (holder != null) {
            imageView = (ImageView) holder.getView(R.id.image_view);
        }
        if (holder != null) {
            name = (TextView) holder.getView(R.id.name);
        }
        if (name != null) {
            name.setTypeface(FontManager.getTertiaryFont());
        }

        // An item with a null name leaves both views untouched, so a reused holder keeps whatever
        // image and text it showed before.
        if (item != null && item.getName() != null) {
            if (item.getImage() != null) {
                String url = item.getImage();

                if (url == null) {
                    url = "";
                }

                url = Tool.encodeTurkishCharactersInUrl(url);

                // A null holder leaves both views null, so nothing is bound.
                if (imageView != null) {
                    Intrinsics.checkNotNullExpressionValue(url, "url");
                    ExtensionKt.loadUrl(imageView, url);
                }
            }

            if (name != null) {
                name.setText(item.getName());
            }
        }
    }

    protected BrandsAdapter() {
        super(0);
    }

}
