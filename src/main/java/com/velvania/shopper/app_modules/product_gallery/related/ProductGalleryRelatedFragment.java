package com.velvania.shopper.app_modules.product_gallery.related;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.analytics.AddressSession;
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity;
import com.velvania.shopper.databinding.RelatedProductsSheetBinding;
import com.velvania.shopper.model.InitModel;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.sheet.BottomSheetFragment;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.extensions.FragmentExtensionsKt;
import com.velvania.shopper.util.extensions.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet fragment displaying a horizontal list of related products.
 */
public final class ProductGalleryRelatedFragment extends BottomSheetFragment {

    public static final ProductGalleryRelatedFragment.Companion Companion = new ProductGalleryRelatedFragment.Companion();

    private String productIds;

    private String productCount;

    private RelatedProductsSheetBinding binding;

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    private final Lazy<RelatedProductsViewModel> viewModel$delegate;

    public ProductGalleryRelatedFragment() {
        super();
        this.viewModel$delegate = LazyKt.lazy(() -> ViewModelProviders.of(this).get(RelatedProductsViewModel.class));
    }

    private final RelatedProductsViewModel getViewModel() {
        return (RelatedProductsViewModel) this.viewModel$delegate.getValue();
    }

    private final void requestRelatedProducts() {
        final String ids = this.productIds;
        getViewModel().loadRelatedProducts(ids == null ? "" : ids);
    }

    private final void openProductDetail(String productId) {
        dismiss();
        final Context context = getContext();
        if (context != null) {
            startActivity(ProductDetailActivity.Companion.createIntent(context, productId, AddressSession.Companion.getDetailSource()));
            final Activity activity = this.getActivity();
            if (activity != null) {
                // Slide the detail screen in from the right.
                activity.overridePendingTransition(
                        com.velvania.storeexpress.R.anim.slide_in_right_medium,
                        com.velvania.storeexpress.R.anim.nothing
                );
            }
        }
    }

    private final void showProducts(List<ProductItem> products) {
        final Function1<Integer, Unit> onItemClick = position -> {
            openProductDetail(products.get(position).getId());
            return Unit.INSTANCE;
        };
        final RelatedProductsAdapter adapter = new RelatedProductsAdapter(products, 2, onItemClick);
        final RelatedProductsSheetBinding binding = this.binding;
        final RecyclerView relatedProductsRecyclerView = (binding == null) ? null : binding.relatedProductsList;
        if (relatedProductsRecyclerView != null) {
            relatedProductsRecyclerView.setAdapter(adapter);
        }
    }

    private final void observeViewModel() {
        getViewModel().getRelatedProducts().observe(
                this.getViewLifecycleOwner(),
                list -> onRelatedProductsLoaded(ProductGalleryRelatedFragment.this, list)
        );

        FragmentExtensionsKt.observeIfTrue(this, getViewModel().getRetryRequested(), it -> {
            requestRelatedProducts();
            return Unit.INSTANCE;
        });
        FragmentExtensionsKt.observeIfTrue(this, getViewModel().getCloseRequested(), it -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }

    private static final void onRelatedProductsLoaded(ProductGalleryRelatedFragment fragment, List<ProductItem> list) {
        fragment.updateListVisibility(list.size());
        fragment.showProducts(list);
    }

    private final void updateListVisibility(int count) {
        if (count > 0) {
            final RelatedProductsSheetBinding binding = this.binding;
            if (binding != null) {
                final RecyclerView recyclerView = binding.relatedProductsList;
                if (recyclerView != null) {
                    ViewExtensionsKt.show(recyclerView);
                }
            }
        } else {
            final RelatedProductsSheetBinding binding = this.binding;
            if (binding != null) {
                final RecyclerView recyclerView = binding.relatedProductsList;
                if (recyclerView != null) {
                    ViewExtensionsKt.gone(recyclerView);
                }
            }
        }

    }

    private final void setupRecyclerView() {
        final RelatedProductsSheetBinding binding = this.binding;
        if (binding != null) {
            final RecyclerView recyclerView = binding.relatedProductsList;
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            productIds = bundle.getString("product_ids");
            productCount = bundle.getString("product_count");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = RelatedProductsSheetBinding.inflate(this.getLayoutInflater());
        final InitModel.Settings.Tags.RelatedProducts relatedTag = ShopperSettingsCache.INSTANCE.getRelatedProductsTag();
        Translation<InitModel.Settings.Tags.RelatedProducts.TranslationData> related;
        InitModel.Settings.Tags.RelatedProducts.TranslationData translation;
        String title;
        if (relatedTag != null && (related = relatedTag.getTranslation()) != null
                && (translation = ExtensionKt.getLocaleValue(related)) != null) {
            title = translation.getText();
        } else {
            title = null;
        }
        if (title == null || StringsKt.isBlank(title)) {
            title = getString(com.velvania.storeexpress.R.string.look_other_products);
        }

        final String count = this.productCount;
        if (count != null) {
            title = (title + " (" + count + ")");
        }

        final RelatedProductsSheetBinding binding = this.binding;
        final View root = binding != null ? binding.getRoot() : null;

        final RelatedProductsViewModel relatedProductsViewModel = this.getViewModel();

        return BottomSheetFragment.setContentView$default(this, root, relatedProductsViewModel, title == null ? "" : title, null, null, 24, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        observeViewModel();
        requestRelatedProducts();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Factory methods used by the hosting screen.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates a new instance of [ProductGalleryRelatedFragment] with the provided product identifiers.
         *
         * @param productIds Product identifiers to fetch related products for.
         * @param productCount Optional count appended to the section title in parentheses.
         */
        public static ProductGalleryRelatedFragment newInstance(String productIds, String productCount) {
            Intrinsics.checkNotNullParameter(productIds, "productIds");
            final ProductGalleryRelatedFragment fragment = new ProductGalleryRelatedFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("product_ids", productIds);
            if (productCount != null) {
                arguments.putString("product_count", productCount);
            }

            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
