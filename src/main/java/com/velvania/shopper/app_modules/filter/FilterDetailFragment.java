/*
 * Shows one filter group as a list of categories and lets the user pick a category that may sit at
 * any depth of nested children. Factory.create stores the deepCopy result of the filter item and
 * the delegate; onCreateView inflates the layout, and setupViews then wires the list, subtitle,
 * apply and back buttons. Picking a category walks the whole tree through selectItems, setting
 * each item's selected flag to "1" or "0", and redraws the adapter when the walk reports
 * completion. Apply hands the group's top-level list, flags included, to the delegate, and back
 * defers to the activity. Both binding and filterItem must be set before setupViews or any click
 * handler runs.
 */
package com.velvania.shopper.app_modules.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.databinding.ButtonCardBinding;
import com.velvania.shopper.model.FilterItem;
import com.velvania.shopper.base.BaseFragment2;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.extensions.ViewExtensionsKt;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FilterDetailFragment extends BaseFragment2 {
   /**
    * Holder for the static create method, which callers use to build the fragment with its filter
    * item and delegate.
    */
   public static final FilterDetailFragment.Factory Factory = new FilterDetailFragment.Factory((DefaultConstructorMarker)null);
   /**
    * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
    */
   private ButtonCardBinding binding;
   /**
    * Simple class name used as the log tag, read by the inner classes through access$getTAG$p.
    */
   private String TAG;
   /**
    * Set only by Factory.create, from the deepCopy result; selectItems writes the selection flags
    * into the items of its list.
    */
   private FilterItem filterItem;
   /**
    * Set by Factory.create; the apply handler skips the call when it is null.
    */
   private FilterDelegate filterDelegate;
   /**
    * Number of nested child lists selectItems has descended into; reset to 0 on each pick, raised
    * before each descent and lowered in the child's completion callback, so a return to 0 means
    * the outermost descent has finished.
    */
   private int categoryDepth;
   /**
    * Keyed by view id and emptied each time the view is destroyed.
    */
   public Map<Integer, View> findViewCache;

   public FilterDetailFragment() {
      this.findViewCache = new LinkedHashMap<>();
      this.TAG = FilterDetailFragment.class.getSimpleName();
   }

   // Marks the item with the given id as selected and all others as not selected, descending
   // into sub-categories; onComplete runs once the whole tree has been walked.
   private final void selectItems(List<FilterItem.FilterChildItem> list, final String id, final Function0<Unit> onComplete) {
      if (list != null) {
         // Position counter, used only to detect the last item by comparing it with getLastIndex.
         int index = 0;

         for(Iterator<FilterItem.FilterChildItem> iterator = list.iterator(); iterator.hasNext(); ++index) {
            FilterItem.FilterChildItem filterChildItem = iterator.next();
            boolean hasSubCategory = false;
            // The counter going negative means the int has wrapped past Integer.MAX_VALUE;
            // throwIndexOverflow throws instead of carrying on with a negative index.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            if (filterChildItem != null) {
               // The flag is a string: "1" for an item whose id equals the picked id, "0" for
               // every other item, so a previous pick anywhere in the tree is cleared in the same
               // pass.
               filterChildItem.setSelected(Intrinsics.areEqual(filterChildItem.getId(), id) ? "1" : "0");
            }

            if (filterChildItem != null) {
               // A null or empty child list makes the item a leaf, so no descent happens.
               Collection<FilterItem.FilterChildItem> children = filterChildItem.getChildren();
               if (children != null) {
                  if (!children.isEmpty()) {
                     hasSubCategory = true;
                  }
               }
            }

            if (hasSubCategory) {
               Logger logger = Logger.INSTANCE;
               String tag = this.TAG;
               Intrinsics.checkNotNullExpressionValue(tag, "TAG");
               logger.d(tag, "Çocuğu olduğu için bir alt kademeye inilecek.");
               // Depth goes up before the recursive call so the child's callback can bring it back
               // down and test for 0.
               ++this.categoryDepth;
               tag = this.TAG;
               Intrinsics.checkNotNullExpressionValue(tag, "TAG");
               logger.d(tag, "Çocuk iş başlıyor Categori derinliği = " + this.categoryDepth);
               ArrayList<FilterItem.FilterChildItem> childItems = filterChildItem.getChildren();
               if (childItems == null) {
                  childItems = new ArrayList<>();
               }

               // The child walk gets its own callback instead of onComplete; that callback lowers
               // the depth and forwards to onComplete only at depth 0. Example: top list [A, B]
               // where B has children [B1]; at B depth becomes 1, B1 is the last child so the
               // callback runs, depth drops to 0 and onComplete fires.
               this.selectItems(childItems, id, new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                     FilterDetailFragment fragment = FilterDetailFragment.this;
                     FilterDetailFragment.access$setCategoryDepth$p(fragment, FilterDetailFragment.access$getCategoryDepth$p(fragment) - 1);
                     Logger logger = Logger.INSTANCE;
                     String tag = FilterDetailFragment.access$getTAG$p(FilterDetailFragment.this);
                     Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                     logger.d(tag, "Çocuk iş bitti Categori derinliği = " + FilterDetailFragment.access$getCategoryDepth$p(FilterDetailFragment.this));
                     if (FilterDetailFragment.access$getCategoryDepth$p(FilterDetailFragment.this) == 0) {
                        Function0<Unit> callback = onComplete;
                        if (callback != null) {
                           callback.invoke();
                        }
                     }

                     return Unit.INSTANCE;
                  }
               });
            } else if (index == CollectionsKt.getLastIndex(list) && onComplete != null) {
               onComplete.invoke();
            }
         }
      }

   }

   /**
    * Builds the list screen from filterItem; binding must already be inflated, which onCreateView
    * does before calling this.
    */
   private final void setupViews() {
      ButtonCardBinding viewBinding = this.binding;
      ButtonCardBinding checkedBinding = null;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      View priceInputBar = viewBinding.containerPriceInputBar.getRoot();
      Intrinsics.checkNotNullExpressionValue(priceInputBar, "binding.containerPriceInputBar.root");
      // The price-range input is hidden because this screen only selects categories.
      ViewExtensionsKt.gone(priceInputBar);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      // 8 is View.GONE, so the title takes no space in the layout.
      viewBinding.titleText.setVisibility(8);
      FilterItem currentFilterItem = this.filterItem;
      if (currentFilterItem == null) {
         Intrinsics.throwUninitializedPropertyAccessException("filterItem");
         currentFilterItem = null;
      }

      ArrayList<FilterItem.FilterChildItem> filterList = currentFilterItem.getList();
      ArrayList<FilterItem.FilterChildItem> categories;
      // A null list becomes an empty one, so the adapter shows no rows and nothing fails.
      if (filterList == null) {
         categories = new ArrayList<>();
      } else {
         categories = filterList;
      }

      final FilterCategoryAdapter adapter = new FilterCategoryAdapter(categories, false, 2, (DefaultConstructorMarker)null);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      // setHasFixedSize tells RecyclerView that changes to its items do not change its own size.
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
         viewBinding = null;
      }

      viewBinding.recyclerView.setAdapter(adapter);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      TextView subtitleView = viewBinding.subtitleText;
      currentFilterItem = this.filterItem;
      if (currentFilterItem == null) {
         Intrinsics.throwUninitializedPropertyAccessException("filterItem");
         currentFilterItem = null;
      }

      String name = currentFilterItem.getName();
      String title = null;
      if (name != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
         // The name is lowercased with the default locale, then its first letter is capitalized,
         // e.g. "BEDEN" -> "beden" -> "Beden"; a null name leaves the subtitle empty.
         String lowerName = name.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
         if (lowerName != null) {
            title = StringsKt.capitalize(lowerName);
         }
      }

      subtitleView.setText(title);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         viewBinding = null;
      }

      // The apply and back handlers are static methods that receive this fragment explicitly.
      viewBinding.actionButton.setOnClickListener(view -> onApplyClicked(this, view));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         checkedBinding = viewBinding;
      }

      checkedBinding.iconView.setOnClickListener(view -> onBackClicked(this, view));
      // Each pick re-walks the whole tree from the top-level list and redraws the adapter in the
      // completion callback.
      adapter.setOnCategorySelected(new Function1<String, Unit>() {
         @Override
         public Unit invoke(String categoryId) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            Logger logger = Logger.INSTANCE;
            String tag = FilterDetailFragment.access$getTAG$p(FilterDetailFragment.this);
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.d(tag, "seçilen kategori id : " + categoryId);
            // Each walk starts at depth 0, whatever the previous walk left behind.
            FilterDetailFragment.access$setCategoryDepth$p(FilterDetailFragment.this, 0);
            FilterDetailFragment fragment = FilterDetailFragment.this;
            FilterItem selectedFilterItem = FilterDetailFragment.access$getFilterItem$p(fragment);
            if (selectedFilterItem == null) {
               Intrinsics.throwUninitializedPropertyAccessException("filterItem");
               selectedFilterItem = null;
            }

            ArrayList<FilterItem.FilterChildItem> items = selectedFilterItem.getList();
            List<FilterItem.FilterChildItem> itemsToSelect;
            if (items == null) {
               itemsToSelect = new ArrayList<>();
            } else {
               itemsToSelect = items;
            }

            FilterDetailFragment.access$selectItems(fragment, itemsToSelect, categoryId, new Function0<Unit>() {
               @Override
               public Unit invoke() {
                  // Runs when the walk reports completion, so the rows show the new flags.
                  adapter.notifyDataSetChanged();
                  return Unit.INSTANCE;
               }
            });
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Passes the entire top-level list of filterItem, not a subset; which items were chosen is
    * carried in each item's selected flag. A null delegate makes the click a no-op, and a null
    * list is sent as an empty list.
    */
   private static final void onApplyClicked(FilterDetailFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      FilterDelegate delegate = fragment.filterDelegate;
      if (delegate != null) {
         FilterItem currentFilterItem = fragment.filterItem;
         if (currentFilterItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterItem");
            currentFilterItem = null;
         }

         ArrayList<FilterItem.FilterChildItem> filterList = currentFilterItem.getList();
         ArrayList<FilterItem.FilterChildItem> selectedFilters;
         if (filterList == null) {
            selectedFilters = new ArrayList<>();
         } else {
            selectedFilters = filterList;
         }

         delegate.onFilterApplied(selectedFilters);
      }

   }

   /**
    * Uses the activity's back handling; does nothing when getActivity returns null because the
    * fragment is detached.
    */
   private static final void onBackClicked(FilterDetailFragment fragment, View view) {
      ComponentActivity activity = fragment.getActivity();
      if (activity != null) {
         activity.onBackPressed();
      }

   }

   /**
    * Logs the screen view, inflates the layout, keeps the binding and then runs setupViews; the
    * order matters because setupViews reads binding.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      AnalyticsLogger.INSTANCE.logScreenView("urun_liste_filtre");
      Logger logger = Logger.INSTANCE;
      String tag = this.TAG;
      Intrinsics.checkNotNullExpressionValue(tag, "TAG");
      logger.d(tag, "onCreateView");
      // With attachToRoot set to false, the returned root is added to the container by the
      // fragment system, not here.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_detail, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo…detail, container, false)");
      // The layout's binding must be a ButtonCardBinding, or this cast throws ClassCastException.
      this.binding = (ButtonCardBinding)inflated;
      this.setupViews();
      ViewDataBinding rootBinding = this.binding;
      if (rootBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         rootBinding = null;
      }

      return rootBinding.getRoot();
   }

   /**
    * Static bridges that let the anonymous Function0 and Function1 classes, and Factory, call
    * selectItems and read or write the private fields.
    */
   public static final void access$selectItems(FilterDetailFragment fragment, List<FilterItem.FilterChildItem> list, String id, Function0<Unit> onComplete) {
      fragment.selectItems(list, id, onComplete);
   }

   public static final int access$getCategoryDepth$p(FilterDetailFragment fragment) {
      return fragment.categoryDepth;
   }

   public static final void access$setCategoryDepth$p(FilterDetailFragment fragment, int value) {
      fragment.categoryDepth = value;
   }

   public static final FilterItem access$getFilterItem$p(FilterDetailFragment fragment) {
      return fragment.filterItem;
   }

   public static final void access$setFilterItem$p(FilterDetailFragment fragment, FilterItem value) {
      fragment.filterItem = value;
   }

   public static final void access$setFilterDelegate$p(FilterDetailFragment fragment, FilterDelegate value) {
      fragment.filterDelegate = value;
   }

   public static final String access$getTAG$p(FilterDetailFragment fragment) {
      return fragment.TAG;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      this.findViewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties findViewCache each time the view is torn down; the fragment instance and its
      // filterItem stay for the next view.
      this._$_clearFindViewByIdCache();
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Both arguments must be non-null, or checkNotNullParameter throws. The fragment gets the
       * deepCopy result, not filterItem itself; if deepCopy returns null, filterItem stays unset
       * and its first read in setupViews throws. The delegate is set directly on the field, so an
       * instance built any other way has no delegate.
       */
      public static FilterDetailFragment create(FilterItem filterItem, FilterDelegate delegate) {
         Intrinsics.checkNotNullParameter(filterItem, "filterItem");
         Intrinsics.checkNotNullParameter(delegate, "delegate");
         FilterDetailFragment filterDetailFragment = new FilterDetailFragment();
         FilterItem deepCopyFilterItem = ExtensionKt.deepCopy(filterItem);
         if (deepCopyFilterItem != null) {
            FilterDetailFragment.access$setFilterItem$p(filterDetailFragment, deepCopyFilterItem);
         }

         FilterDetailFragment.access$setFilterDelegate$p(filterDetailFragment, delegate);
         return filterDetailFragment;
      }

      /**
       * The marker argument only opens the private constructor and is ignored.
       */
      public Factory(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
