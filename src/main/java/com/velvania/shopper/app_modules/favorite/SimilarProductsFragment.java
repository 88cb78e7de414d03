/*
 * Shows a bottom sheet of similar products for one category. The Factory puts the category id in
 * the arguments and keeps the see-all callback in a field. onCreate reads the id back, and
 * onCreateView inflates the binding and passes it to the base sheet with the title, the see-all
 * label and isLoading. onViewCreated then sets up the horizontal list, registers observers and
 * starts the first fetch. The lazily created SimilarProductsViewModel posts products and state
 * flags, and the observers fill the list, dismiss the sheet, call the see-all callback or fetch
 * again, while isLoading is derived from three of the view model's flags.
 */
package com.velvania.shopper.app_modules.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.app_modules.showcase.ProductCatalogAdapter;
import com.velvania.shopper.sheet.BottomSheetFragment;
import com.velvania.shopper.custom_views.MySlowlyRecyclerview;
import com.velvania.shopper.databinding.SimilarProductsBottomSheetBinding;
import com.velvania.shopper.model.IndexItem;
import com.velvania.shopper.util.extensions.FragmentExtensionsKt;
import com.velvania.storeexpress.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SimilarProductsFragment extends BottomSheetFragment {

    public static final class Factory {
        private Factory() {}

        /**
         * Only the category id goes into the arguments, under the "category_id" key that onCreate
         * reads, and the callback is kept in a field.
         */
        public final SimilarProductsFragment newInstance(final String categoryId, final Function1<? super String, Unit> seeAllCallback) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            Intrinsics.checkNotNullParameter(seeAllCallback, "seeAllCallback");
            SimilarProductsFragment fragment = new SimilarProductsFragment();
            fragment.seeAllCallback = seeAllCallback;
            Bundle args = new Bundle();
            args.putString("category_id", categoryId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Cleared by _$_clearFindViewByIdCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache
            = new LinkedHashMap<>();

    private SimilarProductsBottomSheetBinding binding;
    private Function1<? super String, Unit> seeAllCallback;
    /**
     * Starts false in the constructor and is recomputed by observeLoading. setContentView receives
     * it as the base sheet's state.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * The provider lookup waits until the first getViewModel call. The view model is scoped to
     * this fragment, so later calls return the same instance.
     */
    private final Lazy viewModelLazy

            = LazyKt.lazy(new ViewModelLazy());
    private String categoryId;

    /**
     * Creates the view model lazily on first use.
     */
    private final class ViewModelLazy extends Lambda<SimilarProductsViewModel> implements Function0<SimilarProductsViewModel> {
        @Override
        public final SimilarProductsViewModel invoke() {
            return ViewModelProviders.of(SimilarProductsFragment.this).get(SimilarProductsViewModel.class);
        }

        ViewModelLazy() {
            super(0);
        }
    }

    public static final Factory factory = new Factory();

    public SimilarProductsFragment() {
        isLoading.setValue(Boolean.FALSE);
    }

    /**
     * A missing category id is sent as an empty string.
     */
    private void fetchSimilarProducts() {
        final SimilarProductsViewModel viewModel = getViewModel();
        viewModel.loadSimilarProducts(categoryId == null ? "" : categoryId);
    }

    private SimilarProductsViewModel getViewModel() {
        return (SimilarProductsViewModel) viewModelLazy.getValue();
    }

    /**
     * A null value in any of the three flags counts as true, so the result is true only when
     * loading, empty state and progress all hold false. Example: loading false, empty state false
     * and progress still unset gives false.
     */
    private boolean isIdle() {

        final Boolean loading = getViewModel().getLoading().getValue() != null ? getViewModel().getLoading().getValue() : true;
        final Boolean emptyState = getViewModel().getEmptyState().getValue() != null ? getViewModel().getEmptyState().getValue() : true;
        final Boolean progressVisible = getViewModel().getProgressVisible().getValue() != null ? getViewModel().getProgressVisible().getValue() : true;
        return !loading && !emptyState && !progressVisible;
    }

    private void observeLoading(final LiveData<Boolean> data) {
        FragmentExtensionsKt.observe(this, data, new Function1() {

            public final void onChanged(final boolean state) {
                // A true value on any watched flag sets isLoading to false at once. A false value
                // recomputes it from all three flags, so isLoading stays false while another flag
                // is still true.
                if (state) {
                    isLoading.postValue(Boolean.FALSE);
                } else {
                    isLoading.postValue(isIdle());
                }
            }

            @Override
            public Object invoke(final Object obj) {
                onChanged((Boolean) obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The adapter is built only when the fragment has a context, and tapping an item at any
     * position dismisses the sheet. If the binding is null, the adapter is built but never
     * attached.
     */
    private void showProducts(final ArrayList<IndexItem.OptionsBean> productList) {
        final Context context = getContext();
        if (context != null) {
            final ProductCatalogAdapter adapter = new ProductCatalogAdapter(
                    productList, 2, context, 8,
                    "SimilarProductsBottomSheetFragment",
                    new Function1() {

                        public final void onAction(final int position) {
                            dismiss();
                        }

                        @Override
                        public Object invoke(final Object obj) {
                            onAction(((Number) obj).intValue());
                            return Unit.INSTANCE;
                        }
                    });

            final SimilarProductsBottomSheetBinding binding = this.binding;
            final MySlowlyRecyclerview recyclerView = binding != null ? binding.recyclerView : null;
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private void observeViewModel() {
        FragmentExtensionsKt.observe(this, getViewModel().getSimilarProducts(),

                new Function1() {

                    public final void onChanged(final ArrayList<IndexItem.OptionsBean> productList) {
                        Intrinsics.checkNotNullParameter(productList, "productList");
                        // An empty list is ignored and leaves any adapter already attached in
                        // place. LoadCallback posts one when fewer than two products come back.
                        if (productList.isEmpty()) {
                            return;
                        }
                        showProducts(productList);
                    }

                    @Override
                    public Object invoke(final Object obj) {
                        onChanged((ArrayList<IndexItem.OptionsBean>) obj);
            return Unit.INSTANCE;
        }
    });
        // Each handler below ignores the value it receives and acts whenever observeIfTrue calls
        // it. An error closes the sheet.
        FragmentExtensionsKt.observeIfTrue(this, getViewModel().getErrorVisible(),

                new Function1() {

                    public final void onChanged(final boolean value) {
                        dismiss();
                    }

                    @Override
                    public Object invoke(final Object obj) {
                        onChanged(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                });
        // Confirm closes the sheet first. It then passes the category id, or an empty string if
        // there is none, to the see-all callback when one was set.
        FragmentExtensionsKt.observeIfTrue(this, getViewModel().getConfirmVisible(),

                new Function1() {

                    public final void onChanged(final boolean value) {
                        dismiss();
                        final Function1<? super String, Unit> callback = seeAllCallback;
                        if (callback != null) {
                            callback.invoke(categoryId == null ? "" : categoryId);
                        }
                    }

                    @Override
                    public Object invoke(final Object obj) {
                        onChanged(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
        });
        // The dismiss flag starts a new fetch for the same category and leaves the sheet open.
        FragmentExtensionsKt.observeIfTrue(this, getViewModel().getDismissVisible(),

                new Function1() {

                    public final void onChanged(final boolean value) {
                        fetchSimilarProducts();
                    }

                    @Override
                    public Object invoke(final Object obj) {
                        onChanged(((Boolean) obj).booleanValue());
                        return Unit.INSTANCE;
                    }
                });
        observeLoadingStates();
    }

    /**
     * All three flags feed the same isLoading derivation, and a change to any one re-reads all
     * three through isIdle.
     */
    private void observeLoadingStates() {
        observeLoading(getViewModel().getLoading());
        observeLoading(getViewModel().getEmptyState());
        observeLoading(getViewModel().getProgressVisible());
    }

    /**
     * Each step re-reads the binding field and skips when it is null. Data-bound LiveData follows
     * the view's lifecycle, and the list scrolls horizontally with a fixed size.
     */
    private void setupRecyclerView() {
        final SimilarProductsBottomSheetBinding binding = this.binding;
        if (binding != null) {
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }

        final SimilarProductsBottomSheetBinding viewBinding = this.binding;
        if (viewBinding != null) {
            viewBinding.setViewModel(getViewModel());
        }

        final SimilarProductsBottomSheetBinding recyclerBinding = this.binding;
        if (recyclerBinding != null) {
            final MySlowlyRecyclerview recyclerView = recyclerBinding.recyclerView;
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Reads the category id from the arguments.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle or key leaves categoryId null, and later uses replace it with an empty
        // string.
        categoryId = bundle != null ? bundle.getString("category_id") : null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // binding must be set here, before onViewCreated reads it to set up the list and the view
        // model binding.
        binding = SimilarProductsBottomSheetBinding.inflate(getLayoutInflater());
        final View contentView = binding != null ? binding.getRoot() : null;
        final SimilarProductsViewModel similarProductsViewModel = getViewModel();
        Intrinsics.checkNotNullExpressionValue(similarProductsViewModel, "similarProductsViewModel");
        String title = getString(R.string.similar_products);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.similar_products)");
        // The base sheet's setContentView receives the inflated root, the view model, the title,
        // the see-all label and isLoading, and the view it returns becomes this fragment's view.
        return setContentView(contentView, similarProductsViewModel, title, getString(R.string.see_all), isLoading);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        observeViewModel();
        // The list's layout manager is set, and the observers are registered, before the first
        // fetch posts any result.
        fetchSimilarProducts();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class has torn down the view.
        _$_clearFindViewByIdCache();
    }
}
