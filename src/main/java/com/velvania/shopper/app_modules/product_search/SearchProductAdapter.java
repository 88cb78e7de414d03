/*
 * Renders search results grouped into sections, where header rows show a text and item rows show a
 * product model's image, title and a localized label for its group type. The base section adapter
 * takes each SearchProductSection and routes header entries to convertHead and the rest to
 * convert. getTypeLabel turns a SearchGroupType into a string resource through the ordinal table
 * in WhenMappings. Image URLs pass through ExtensionKt.encodeTurkishCharactersInUrl before
 * loading.
 */
package com.velvania.shopper.app_modules.product_search;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.enum_.SearchGroupType;
import com.velvania.shopper.model.response.SearchWordResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchProductAdapter extends BaseSectionQuickAdapter<SearchProductSection, BaseViewHolder> {
    /**
     * Same list instance handed to the base adapter in the constructor, so both refer to one
     * backing list.
     */
    private final ArrayList<SearchProductSection> items;

    public SearchProductAdapter(ArrayList<SearchProductSection> arrayList) {
        // The item layout comes first and the header layout second; swapping them would inflate
        // headers with the product row layout.
        super(R.layout.item_search_product, R.layout.item_search_header, arrayList);
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.items = arrayList;
    }

    /**
     * Returns "" for a null type or for any enum value missing from WhenMappings, and returns null
     * for a mapped type when context is null. Example: CATEGORY gives table value 2, which
     * resolves to R.string.category.
     */
    private final String getTypeLabel(SearchGroupType searchGroupType, Context context) {
        String str = null;
        if (searchGroupType == null) {
            return "";
        }
        // Enum values not assigned in WhenMappings keep the array default 0, match none of 1 to 4,
        // and fall through to the "" branch.
        int i2 = WhenMappings.$EnumSwitchMapping$0[searchGroupType.ordinal()];
        if (i2 == 1) {
            if (context != null) {
                str = context.getString(R.string.product);
            }
            return str;
        } else if (i2 == 2) {
            if (context != null) {
                str = context.getString(R.string.category);
            }
            return str;
        } else if (i2 == 3) {
            if (context != null) {
                str = context.getString(R.string.brand);
            }
            return str;
        } else if (i2 != 4) {
            return "";
        } else {
            if (context != null) {
                str = context.getString(R.string.combine);
            }
            return str;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchProductSection searchProductSection) {
        SearchGroupType type;
        String encodeTurkishCharactersInUrl;
        // Every view lookup and model read guards against a null holder or section, so a null
        // argument binds nothing instead of throwing.
        ImageView imageView = baseViewHolder != null ? (ImageView) baseViewHolder.getView(R.id.image_view) : null;
        TextView textView = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.name) : null;
        TextView textView2 = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.tv_type) : null;
        SearchWordResponseItem.SearchProductModel searchProductModel = searchProductSection != null ? searchProductSection.t : null;
        String str = "";
        String image = searchProductModel != null ? searchProductModel.getImage() : null;
        // str stays "" when the model, its image or the encoded result is null. For example, a
        // model with no image ends up calling loadUrlWithPlaceHolder with "".
        if (!(image == null || (encodeTurkishCharactersInUrl = ExtensionKt.encodeTurkishCharactersInUrl(image)) == null)) {
            str = encodeTurkishCharactersInUrl;
        }
        String title = searchProductModel != null ? searchProductModel.getTitle() : null;
        if (textView != null) {
            // The title font is applied on every bind, not only when the holder is created.
            textView.setTypeface(FontManager.getTitleFont());
        }
        if (textView != null) {
            textView.setText(title);
        }
        if (textView2 != null) {
            if (searchProductModel != null) {
                type = searchProductModel.getType();
            } else {
                type = null;
            }
            // The label is resolved with the TextView's own context, so a null model still reaches
            // getTypeLabel and yields "".
            textView2.setText(getTypeLabel(type, textView2.getContext()));
        }
        if (imageView != null) {
            ExtensionKt.loadUrlWithPlaceHolder(imageView, str);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, SearchProductSection searchProductSection) {
        // Header rows only fill tv_header, and a null section sets null text.
        TextView textView = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.tv_header) : null;
        if (textView != null) {
            textView.setText(searchProductSection != null ? searchProductSection.header : null);
        }
    }

    /**
     * Lookup table sized to every SearchGroupType value and indexed by ordinal. The four listed
     * values map to 1 to 4, and getTypeLabel switches on those numbers.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[SearchGroupType.values().length];
            iArr[SearchGroupType.PRODUCT.ordinal()] = 1;
            iArr[SearchGroupType.CATEGORY.ordinal()] = 2;
            iArr[SearchGroupType.BRAND.ordinal()] = 3;
            iArr[SearchGroupType.COMBINE.ordinal()] = 4;
            $EnumSwitchMapping$0 = iArr;
        }
    }
}
