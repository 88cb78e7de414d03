/*
 * Binds ProfileItem rows into item_profile. Each row gets its icon resource, a title in the title
 * font followed by a parenthesized description when there is one, and a small indicator image that
 * is visible only when getHasMiniOrange is true. A null item still binds, with a hidden indicator,
 * "null " as text and resource 0.
 */
package com.velvania.shopper.app_modules.profile;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.ProfileItem;
import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProfileAdapter extends BaseQuickAdapter<ProfileItem, BaseViewHolder> {
    private final ArrayList<ProfileItem> items;

    public ProfileAdapter(ArrayList<ProfileItem> arrayList) {
        super(R.layout.item_profile, arrayList);
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.items = arrayList;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProfileItem profileItem) {
        String str;
        boolean z;
        CharSequence description;
        ProfileItem profileItem2;
        ImageView imageView = null;
        ImageView imageView2 = baseViewHolder != null ? (ImageView) baseViewHolder.getView(R.id.icon_image) : null;
        TextView textView = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.title) : null;
        if (baseViewHolder != null) {
            imageView = (ImageView) baseViewHolder.getView(R.id.mini_orange);
        }
        if (textView != null) {
            textView.setTypeface(FontManager.getTitleFont());
        }
        if (imageView != null) {
            boolean z2 = false;
            if (profileItem != null && profileItem.getHasMiniOrange()) {
                z2 = true;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden indicator takes no layout space.
            imageView.setVisibility(z2 ? 0 : 8);
        }
        // The text is the title, a space, then "(description)". For example, title "Orders" with
        // description "3" gives "Orders (3)". An empty description gives "Orders " with a trailing
        // space, and a null item gives "null ".
        StringBuilder sb = new StringBuilder();
        if (profileItem != null) {
            str = profileItem.getTitle();
        } else {
            str = null;
        }
        sb.append(str);
        sb.append(" ");
        if (profileItem == null || (description = profileItem.getDescription()) == null || description.length() <= 0) {
            z = false;
        } else {
            z = true;
        }
        // profileItem2 only serves as a flag that is non-null when the description has at least
        // one character.
        if (z) {
            profileItem2 = profileItem;
        } else {
            profileItem2 = null;
        }
        if (profileItem2 == null) {
            str = "";
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append('(');
            sb2.append(profileItem.getDescription());
            sb2.append(')');
            str = sb2.toString();
        }
        sb.append(str);
        String sb3 = sb.toString();
        if (textView != null) {
            textView.setText(sb3);
        }
        if (imageView2 != null) {
            // A null item falls back to resource id 0.
            imageView2.setImageResource(profileItem != null ? profileItem.getImage() : 0);
        }
    }
}
