/*
 * Row view holder for one cart section. For each section item from the page list, bindItems turns
 * its options collection into cart product objects through Gson and shows them in a nested
 * vertical RecyclerView backed by a new CartProductItemAdapter. The seven action listeners given
 * to bindItems go to that adapter unchanged. Product-list updates from the adapter are relayed to
 * the productsListener given at construction. Nothing is bound when the cart model is null, and
 * the section title is hidden whenever the model has no products.
 */
package com.velvania.shopper.app_modules.basket;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.anko.AsyncKt;

public final class CartSectionViewHolder extends RecyclerView.ViewHolder {

    private final Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> productsListener;
    private final TextView titleView;
    private final RecyclerView recyclerView;

    public CartSectionViewHolder(View v, Function1<? super ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit> productsListener) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        // The wildcard type is narrowed by an unchecked cast; this holds because the holder only
        // ever invokes the listener with an ArrayList of products.
        this.productsListener = (Function1<ArrayList<GetCartResponseItem.DataBean.ProductsBean>, Unit>) (Function1) productsListener;

        titleView = v.findViewById(R.id.title);
        recyclerView = v.findViewById(R.id.recyclerview);

        // Styling is applied once per holder, so bindItems only changes the title's text,
        // direction and visibility.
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
        Intrinsics.checkNotNullParameter(baseItems, "baseItems");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder argument, not this instance, is the one that gets configured; passing a
        // holder of another class throws ClassCastException.
        CartSectionViewHolder v = (CartSectionViewHolder) holder;
        if (model != null) {
            // Verileri yükle
            ArrayList<GetCartResponseItem.DataBean.ProductsBean> r;
            // Null or empty options give an empty list, so the adapter always receives a non-null
            // list.
            Collection options = baseItems.get(position).getOptions();
            if (options == null || options.isEmpty()) {
                r = new ArrayList<>();
            } else {
                // The options are untyped here, so they are serialized to a JSON tree and read
                // back as typed objects.
                com.google.gson.JsonArray jsonObject = new Gson()
                        .toJsonTree(baseItems.get(position).getOptions())
                        .getAsJsonArray();
                // The parameterized type ArrayList<ProductsBean> makes Gson build ProductsBean
                // elements instead of generic maps.
                Type type = TypeToken.getParameterized(ArrayList.class, GetCartResponseItem.DataBean.ProductsBean.class).getType();
                r = new Gson().fromJson(jsonObject, type);
            }
            Intrinsics.checkNotNullExpressionValue(r, "r");

            CartProductItemAdapter adapter =
                    new CartProductItemAdapter(
                            r,
                            model,
                            new Function1() {
                                // Adapter updates reach the holder's productsListener; if that
                                // listener is null, the update is dropped.
                                public final void notifyProducts(ArrayList<GetCartResponseItem.DataBean.ProductsBean> it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    Function1 listener = CartSectionViewHolder.this.productsListener;
                                    if (listener != null) {
                                        listener.invoke(it);
                                    }
                                }

                                @Override
                                public Object invoke(Object products) {
                                    this.notifyProducts((ArrayList) products);
                                    return Unit.INSTANCE;
                                }
                            });
            // The holder does not react to any of these listeners itself; each new adapter gets
            // the same listener instances on every bind.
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
                // The text direction is only ever set to RTL here and is never set back within
                // this method.
                if (AppConfig.Companion.isRightToLeft()) {
                    title = v.titleView;
                    title.setTextDirection(View.TEXT_DIRECTION_RTL);
                }

                v.titleView.setVisibility(View.VISIBLE);
                title = v.titleView;
                Translation<String> header = baseItems.get(position).getHeader();
                // With a null header, setText(null) leaves the title empty.
                title.setText(header != null ? ExtensionKt.getLocaleValueWithDefault(header) : null);
            } else {
                v.titleView.setVisibility(View.GONE);
            }

            Context context = VelvaniaApplication.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            // Recycler setup is posted through Anko's runOnUiThread with the application context,
            // and the LayoutManager is built from that context. The adapter is attached only when
            // the posted block runs, not during bindItems itself.
            AsyncKt.runOnUiThread(context, new Function1() {
                public final void setupRecycler(Context receiver) {
                    Intrinsics.checkNotNullParameter(receiver, "$this$runOnUiThread");
                    LinearLayoutManager layoutManager = new LinearLayoutManager(receiver, RecyclerView.VERTICAL, false);

                    // Recycler view configurations
                    v.getRecyclerView().setNestedScrollingEnabled(false);
                    // setHasFixedSize tells the RecyclerView that its own size does not change
                    // when the adapter's contents change.
                    v.getRecyclerView().setHasFixedSize(true);

                    // LayoutManager for locating the items into the RecyclerView
                    v.getRecyclerView().setLayoutManager(layoutManager);

                    // Adapter for providing views which the layoutManager will use
                    v.getRecyclerView().setAdapter(adapter);
                }

                @Override
                public Object invoke(Object receiver) {
                    this.setupRecycler((Context) receiver);
                    return Unit.INSTANCE;
                }
            });
        }

        // Eğer içinde ürün yoksa bölüm başlığını gizle
        Collection products;
        // The model's products list is checked separately from the options that fed the adapter.
        if (model != null) {
            products = model.getProducts();
        } else {
            products = null;
        }

        // This check runs after the header branch, so an empty or missing products list hides the
        // title even when is_header_visible is true.
        if (products == null || products.isEmpty()) {
            v.titleView.setVisibility(View.GONE);
        }

    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
