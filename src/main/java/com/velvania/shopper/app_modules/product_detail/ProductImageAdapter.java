/*
 * RecyclerView adapter that shows product images and reports taps to a callback by position. Each
 * image is loaded from a URL sized for the detail or the list layout, depending on the PlaceType
 * given at construction. The image list may be null, and setImages can replace it later, which
 * redraws every row.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.databinding.ImageBinding;
import com.velvania.shopper.model.ProductImageItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ImageViewHolder> {
    private List<ProductImageItem> items;
    private final PlaceType placeType;
    private final Function1<Integer, Unit> clickListener;

    public ProductImageAdapter(List<ProductImageItem> items, PlaceType placeType, Function1<? super Integer, Unit> clickListener) {
        super();
        this.items = items;
        this.placeType = placeType;
        // The wildcard type is narrowed so the field can be invoked with an Integer position. Any
        // function that accepts a supertype of Integer also accepts an Integer.
        this.clickListener = (Function1<Integer, Unit>) clickListener;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageBinding binding;

        public ImageViewHolder(ImageBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }

        public final ImageBinding getBinding() {
            return binding;
        }
    }

    public final void setImages(List<ProductImageItem> image_list) {
        items = image_list;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int i) {
        // A null list or a null entry gives a null URL, which is passed to loadUrl as an empty
        // string.
        String imgUrl  = items != null ? items.get(i) != null ? placeType == PlaceType.Detail ?
                items.get(i).getDefaultImageSizeDetail() : items.get(i).getDefaultImageSizeList() : null : null;

        ImageView imageView = holder.getBinding().imageView;
        ExtensionKt.loadUrl(imageView, imgUrl == null ? "" : imgUrl);

        // The listener captures the position at bind time, so the callback receives the index this
        // holder was bound with.
        holder.getBinding().imageView.setOnClickListener((currentView) -> onItemClick(this, i, currentView));
    }

    private static final void onItemClick(final ProductImageAdapter adapter,final int pos, View it){
        adapter.clickListener.invoke(pos);
    }

    @Override
    public int getItemCount() {
        List<ProductImageItem> images = this.items;
        // A null list counts as zero items, so no rows are bound until setImages supplies a list.
        return images != null ?  images.size() : 0;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.simple_image_view, parent, false);
        ImageBinding mBinding = (ImageBinding) binding;
        return new ImageViewHolder(mBinding);
    }

    public enum PlaceType {
        List,
        Detail
    };
}
