/*
 * Shows sort options as a list and reports the id of the tapped option to a delegate.
 * Factory.create serializes the options to JSON in the fragment arguments and stores the delegate
 * in a field. onCreateView reads the JSON back, marks the first option selected when none is, and
 * loads the list into the adapter before wiring the back button and the RecyclerView. A tap looks
 * up the option by position in sortModels and calls onSortSelected; onDestroy drops the delegate.
 */
package com.velvania.shopper.app_modules.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.databinding.CardRecyclerBinding;
import com.velvania.shopper.model.data.SortModel;
import com.velvania.shopper.base.BaseFragment2;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SortFragment extends BaseFragment2 {
   public static final SortFragment.Factory Factory = new SortFragment.Factory((DefaultConstructorMarker)null);
   private String TAG;
   private CardRecyclerBinding binding;
   /**
    * Backing list given to sortAdapter in the constructor; the click handler indexes into it by
    * adapter position, so it must hold the rows being shown.
    */
   private List<SortModel> sortModels;
   /**
    * Created along with the fragment, so it exists before onCreateView loads data into it.
    */
   private SortAdapter sortAdapter;
   /**
    * Set only by Factory.create and set to null in onDestroy; while it is null, taps are ignored.
    */
   private SortDelegate sortDelegate;
   public Map<Integer, View> findViewCache;

   public SortFragment() {
      this.findViewCache = new LinkedHashMap<>();
      this.TAG = SortFragment.class.getSimpleName();
      this.sortModels = new ArrayList<>();
      this.sortAdapter = new SortAdapter(this.sortModels);
   }

   /**
    * Reads binding, so it runs only after onCreateView has inflated the layout.
    */
   private final void setupRecyclerView() {
      CardRecyclerBinding viewBinding = this.binding;
      CardRecyclerBinding checkedBinding = null;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      viewBinding.recyclerView.setHasFixedSize(true);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         checkedBinding = viewBinding;
      }

      checkedBinding.recyclerView.setAdapter(this.sortAdapter);
      // The listener receives the adapter position of the tapped row.
      this.sortAdapter.setOnItemClickListener((adapter, view, position) -> onSortItemClicked(this, adapter, view, position));
   }

   /**
    * position comes from the adapter; sortModels.get(position) throws IndexOutOfBoundsException if
    * sortModels has fewer entries than the adapter shows.
    */
   private static final void onSortItemClicked(SortFragment fragment, BaseQuickAdapter adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      SortDelegate delegate = fragment.sortDelegate;
      if (delegate != null) {
         delegate.onSortSelected(fragment.sortModels.get(position).getId());
      }

   }

   /**
    * Uses the activity's back handling; does nothing when getActivity returns null.
    */
   private static final void onBackClicked(SortFragment fragment, View view) {
      ComponentActivity activity = fragment.getActivity();
      if (activity != null) {
         activity.onBackPressed();
      }

   }

   /**
    * Order: inflate and keep binding, load options from the arguments, then set up the back button
    * and the RecyclerView, both of which read binding.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Logger logger;
      String tag;
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      AnalyticsLogger.INSTANCE.logScreenView("urun_liste_siralama");
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_sort, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo…t_sort, container, false)");
      this.binding = (CardRecyclerBinding)inflated;
      // Without arguments or an "items" entry, the adapter keeps its empty list.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         String itemsJson = arguments.getString("items");
         if (itemsJson != null) {
            logger = Logger.INSTANCE;
            tag = this.TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.d(tag, "filtre verileri : " + itemsJson);
            // SortItemsTypeToken gives Gson the full generic list type, so each JSON element
            // becomes a SortModel.
            List list = (List)(new Gson()).fromJson(itemsJson, (new SortItemsTypeToken()).getType());
            Intrinsics.checkNotNullExpressionValue(list, "items");
            Iterator iterator = list.iterator();

            Object selectedItem;
            // Finds the first option whose selected is true; selectedItem ends as null when none
            // is selected or the list is empty.
            while(true) {
               if (!iterator.hasNext()) {
                  selectedItem = null;
                  break;
               }

               selectedItem = iterator.next();
               if (((SortModel)selectedItem).getSelected()) {
                  break;
               }
            }

            // Nothing selected yet: select the first option by default.
            if (selectedItem == null) {
               // Example: with three options and none selected, the option at index 0 is set to
               // true; if the option at index 2 is already selected, the list is left unchanged.
               // An empty list has nothing to select.
               SortModel firstItem = (SortModel)CollectionsKt.firstOrNull(list);
               if (firstItem != null) {
                  firstItem.setSelected(true);
               }
            }

            // The parsed list goes to the adapter, which redraws its rows from it.
            this.sortAdapter.replaceData(list);
            logger = Logger.INSTANCE;
            tag = this.TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.d(tag, "sort items : " + itemsJson);
         }
      }

      CardRecyclerBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      viewBinding.iconView.setOnClickListener(view -> onBackClicked(this, view));
      this.setupRecyclerView();
      ViewDataBinding rootBinding = this.binding;
      if (rootBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         rootBinding = null;
      }

      return rootBinding.getRoot();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The fragment stops holding the delegate once it is destroyed.
      this.sortDelegate = null;
   }

   public static final void access$setSortDelegate$p(SortFragment fragment, SortDelegate value) {
      fragment.sortDelegate = value;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      this.findViewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * The options travel as JSON under the "items" key of the arguments and are read back in
       * onCreateView. The delegate is set directly on the field, so an instance built any other
       * way has none. Both arguments must be non-null.
       */
      public static SortFragment create(List<SortModel> items, SortDelegate delegate) {
         Intrinsics.checkNotNullParameter(items, "items");
         Intrinsics.checkNotNullParameter(delegate, "delegate");
         SortFragment sortFragment = new SortFragment();
         Bundle bundle = new Bundle();
         bundle.putString("items", (new Gson()).toJson(items));
         sortFragment.setArguments(bundle);
         SortFragment.access$setSortDelegate$p(sortFragment, delegate);
         return sortFragment;
      }

      public Factory(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
