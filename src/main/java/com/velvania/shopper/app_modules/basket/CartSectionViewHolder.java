package com.velvania.shopper.app_modules.basket;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.y.TypeToken;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import g.Unit;
import g.b0.c.Function1;
import g.b0.d.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import k.a.a.g_2;

public final class CartSectionViewHolder extends RecyclerView.ViewHolder {

    private final Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> productsListener;
    private final TextView titleView;
    private final RecyclerView recyclerView;

    public CartSectionViewHolder(View v, Function1<? super ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> productsListener) {
        super(v);
        Intrinsics.h(v, "v");
        this.productsListener = (Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit>) (Function1) productsListener;

        titleView = v.findViewById(R.id.title);
        recyclerView = v.findViewById(R.id.recyclerview);

        titleView.setTypeface(FontManager.getTertiaryFont());
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.START);
    }

    public final void bindItems(
            ArrayList<CommonPageItem> baseItems,
            RecyclerView.ViewHolder holder,
            int position,
            GetCartResponseItem.DataBean model,
            CartProductItemAdapter.ItemActionListener removeListener,
            CartProductItemAdapter.ItemActionListener itemClickListener,
            CartProductItemAdapter.GiftNoteListener giftNoteListener,
            CartProductItemAdapter.PersonalizationListener personalizationListener,
            CartProductItemAdapter.ExtraListener extraListener,
            CartProductItemAdapter.CountChangeListener countChangeListener,
            CartProductItemAdapter.CountClickListener countClickListener
    ) {
        Intrinsics.h(baseItems, "baseItems");
        Intrinsics.h(holder, "holder");
        CartSectionViewHolder v = (CartSectionViewHolder) holder;
        if (model != null) {
            // Verileri yükle
            ArrayList<GetCartResponseItem.DataBean.ProductsBean> r;
            Collection options = baseItems.get(position).getOptions();
            if (options == null || options.isEmpty()) {
                r = new ArrayList<>();
            } else {
                com.google.gson.h_2 jsonObject = new Gson()
                        .y(baseItems.get(position).getOptions())
                        .a();
                Type type = TypeToken.getParameterized(ArrayList.class, GetCartResponseItem.DataBean.ProductsBean.class).getType();
                r = new Gson().g(jsonObject, type);
            }
            Intrinsics.g(r, "r");

            CartProductItemAdapter adapter =
                    new CartProductItemAdapter(
                            r,
                            model,
                            new Function1() {
                                public final void notifyProducts(ArrayList<GetCartResponseItem.DataBean.ProductsBean> it) {
                                    Intrinsics.h(it, "it");
                                    Function1 listener = CartSectionViewHolder.this.productsListener;
                                    if (listener != null) {
                                        listener.d(it);
                                    }
                                }

                                @Override
                                public Object d(Object products) {
                                    this.notifyProducts((ArrayList) products);
                                    return Unit.INSTANCE;
                                }
                            });
            adapter.setCountChangeListener(countChangeListener);
            adapter.setGiftNoteListener(giftNoteListener);
            adapter.setCountClickListener(countClickListener);
            adapter.setRemoveListener(removeListener);
            adapter.setItemClickListener(itemClickListener);
            adapter.setPersonalizationListener(personalizationListener);
            adapter.setExtraListener(extraListener);


            // Bölüm başlığı
            if (baseItems.get(position).is_header_visible()) {
                TextView title;
                if (AppConfig.Companion.isRightToLeft()) {
                    title = v.titleView;
                    title.setTextDirection(View.TEXT_DIRECTION_RTL);
                }

                v.titleView.setVisibility(View.VISIBLE);
                title = v.titleView;
                Translation<String> header = baseItems.get(position).getHeader();
                title.setText(header != null ? ExtensionKt.getLocaleValueWithDefault(header) : null);
            } else {
                v.titleView.setVisibility(View.GONE);
            }

            Context context = VelvaniaApplication.getContext();
            Intrinsics.g(context, "getContext()");
            g_2.e(context, new Function1() {
                public final void setupRecycler(Context receiver) {
                    Intrinsics.h(receiver, "$this$runOnUiThread");
                    LinearLayoutManager layoutManager = new LinearLayoutManager(receiver, RecyclerView.VERTICAL, false);

                    // Recycler view configurations
                    v.getRecyclerView().setNestedScrollingEnabled(false);
                    v.getRecyclerView().setHasFixedSize(true);

                    // LayoutManager for locating the items into the RecyclerView
                    v.getRecyclerView().setLayoutManager(layoutManager);

                    // Adapter for providing views which the layoutManager will use
                    v.getRecyclerView().setAdapter(adapter);
                }

                @Override
                public Object d(Object receiver) {
                    this.setupRecycler((Context) receiver);
                    return Unit.INSTANCE;
                }
            });
        }

        // Eğer içinde ürün yoksa bölüm başlığını gizle
        Collection products;
        if (model != null) {
            products = model.getProducts();
        } else {
            products = null;
        }

        if (products == null || products.isEmpty()) {
            v.titleView.setVisibility(View.GONE);
        }

    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
