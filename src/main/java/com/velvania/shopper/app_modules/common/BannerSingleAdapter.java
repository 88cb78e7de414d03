/*
 * Binds showcase banner images, sizing each row from the showcase ratio and column count in
 * CommonPageItem. Orientation decides whether the size goes on the image or on the whole row. A
 * click logs an analytics event, then passes the item's type list, the session source name and the
 * localized header title to an optional listener.
 */
package com.velvania.shopper.app_modules.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.analytics.AddressSession;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.SimpleDynamicItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.TypeItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Tool;
import com.velvania.storeexpress.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class BannerSingleAdapter extends BaseQuickAdapter<SimpleDynamicItem, BaseViewHolder> {

    private final ArrayList<SimpleDynamicItem> items;
    private final CommonPageItem settings;
    private Function3<? super List<TypeItem>, ? super String, ? super String, Unit> itemClickListener;
    private final Orientation orientation;

    public BannerSingleAdapter(ArrayList<SimpleDynamicItem> items, CommonPageItem settings, Orientation orientation) {
        super(R.layout.item_showcase_single_banner, items);
        Intrinsics.checkNotNullParameter(items,"items");
        Intrinsics.checkNotNullParameter(settings,"settings");
        Intrinsics.checkNotNullParameter(orientation,"orientation");

        this.items = items;
        this.settings = settings;
        this.orientation = orientation;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleDynamicItem item) {
        Intrinsics.checkNotNullParameter(helper,"helper");
        Intrinsics.checkNotNullParameter(item,"item");

        // A column value of 0 is treated as 1, so the sizing helper is never given zero columns.
        int column = settings.getColumn()==0 ? 1 :settings.getColumn();

        int[] heightWidthArr = Tool.getWidthHeightWithColumn(settings.getRatio(),column);

        ImageView imageView = (ImageView) helper.getView(R.id.image);
        // Element 0 of the helper's array is used as the width and element 1 as the height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(heightWidthArr[0],heightWidthArr[1]);

        // VERTICAL sizes only the image. HORIZONTAL sizes the row's root view instead.
        if(this.orientation==Orientation.VERTICAL){
            imageView.setLayoutParams(params);
        }else{
            helper.itemView.setLayoutParams(params);
        }

        Intrinsics.checkNotNullExpressionValue(imageView,"imageView");
        ExtensionKt.loadUrl(imageView,ExtensionKt.getLocaleValueWithDefault(item.getImage()));

        // The click handler captures this bound item. Rebinding the view replaces the handler with
        // one for the new item.
        imageView.setOnClickListener(view -> onItemClicked(item,this, view));
    }

    private static void onItemClicked(SimpleDynamicItem item, BannerSingleAdapter adapter, View view){
        Intrinsics.checkNotNullParameter(item,"$item");
        Intrinsics.checkNotNullParameter(adapter,"this$0");

        List<TypeItem> list = item.getType_arr();

        // An empty type list gets one TypeItem built from the item's single type and type_id. This
        // adds to the item's own list, so on a second click the list is no longer empty and
        // nothing more is added.
        if(list.isEmpty()){
            list.add(new TypeItem(item.getType(),item.getType_id()));
        }

        // VERTICAL logs "yatay_vitrin"; HORIZONTAL logs "dikey_vitrin".
        String showCaseType = adapter.orientation== Orientation.VERTICAL ? "yatay_vitrin" : "dikey_vitrin";

        Translation<String> header = adapter.settings.getHeader();
        String headerText = header==null ? null : ExtensionKt.getLocaleValueWithDefault(header);

        // The analytics event is logged on every click, even when no listener is set. A missing
        // header is sent as an empty string.
        AnalyticsLogger.INSTANCE.logClickShowCase(new AnalyticsLogger.ClickShowCaseData(
                headerText==null ? "" : headerText,
                item.getType_id(),
                item.getType(),
                showCaseType
        ));


        Function3<? super List<TypeItem>, ? super String, ? super String, Unit> listener = adapter.itemClickListener;

        // With no listener set, the click only logs analytics.
        if(listener!=null){

            String banner = AddressSession.Companion.getSourceName();

            Translation<String> titleHeader = adapter.settings.getHeader();
            String titleText = titleHeader==null ? null : ExtensionKt.getLocaleValueWithDefault(titleHeader);
            // A missing header or localized value becomes an empty title.
            String title = titleText==null ? "" : titleText;

            listener.invoke(list,banner,title);
        }

    }

    /**
     * Can be called at any time; later clicks use the newest listener, and null turns forwarding
     * off.
     */
    public final void setItemClickListener(Function3<? super List<TypeItem>, ? super String, ? super String, Unit> listener) {
        this.itemClickListener = listener;
    }



    /**
     * Chosen by the caller. It decides both which view is sized and the showcase type sent to
     * analytics.
     */
    public enum Orientation{
        VERTICAL,HORIZONTAL;
    }

}
