/*
 * Renders a category tree as nested lists. Each row shows a category name and, when needed, an
 * inner RecyclerView bound to a new FilterCategoryAdapter over that category's children. A child
 * list is expanded when the category itself is selected or hasSelected finds a selected
 * descendant. Row clicks pass the category id to onCategorySelected, and each nested adapter
 * forwards to its parent's listener, so a click at any depth reaches the top-level listener.
 */
package com.velvania.shopper.app_modules.filter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.FilterItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FilterCategoryAdapter extends BaseQuickAdapter<FilterItem.FilterChildItem, BaseViewHolder> {
  private final List<FilterItem.FilterChildItem> items;
  private final boolean hideLine;
  /**
   * Receives the clicked category id. It starts as the shared no-op listener, so clicks before
   * setOnCategorySelected do nothing.
   */
  private Function1<? super String, Unit> onCategorySelected;

  /**
   * @param hideLine hides the divider line of every item.
   * */
  public FilterCategoryAdapter(List<FilterItem.FilterChildItem> items, boolean hideLine) {
    super(R.layout.item_filter_category_parent, items);
    Intrinsics.checkNotNullParameter(items, "items");
    this.items = items;
    this.hideLine = hideLine;
    onCategorySelected = NoOpCategoryListener.NO_OP_LISTENER;
  }

  /**
   * Default-argument form: when bit 2 of mask is set, hideLine is replaced by false. The marker is
   * not read.
   */
  public FilterCategoryAdapter(List list, boolean hideLine, int mask, DefaultConstructorMarker marker) {
    this(list, (mask & 2) != 0 ? false : hideLine);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, FilterItem.FilterChildItem item) {
    TextView tvName = baseViewHolder != null
        ? (TextView) baseViewHolder.getView(R.id.category_name_text_view)
        : null;
    RecyclerView rvParent = baseViewHolder != null
        ? (RecyclerView) baseViewHolder.getView(R.id.recycler_view)
        : null;
    View categoryItemLine = baseViewHolder != null ? baseViewHolder.getView(R.id.line) : null;

    // The selected state drives the font, the text colour (app main colour versus grey 600) and
    // whether the children are expanded.
    boolean isSelectedCategory = ExtensionKt.toBooleanVelvaNia(item != null ? item.getSelected() : null);

    if (tvName != null) {
      tvName.setTypeface(isSelectedCategory ? FontManager.getPrimaryFont() : FontManager.getTitleFont());
    }

    if (tvName != null) {
      tvName.setText(item != null && item.getName() != null ? item.getName() : "");
    }

    if (tvName != null) {
      tvName.setTextColor(isSelectedCategory
          ? com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE.getAppMainColor()
          : ContextCompat.getColor(mContext, R.color.md_grey_600));
    }

    // hasChildList is false for both a null and an empty children list.
    boolean hasChildList = (item != null ? item.getChildren() : null) != null &&
        !item.getChildren().isEmpty();

    boolean shouldVisibleChildList;
    if (!hasChildList) {
      shouldVisibleChildList = false;
    } else if (isSelectedCategory) {
      shouldVisibleChildList = true;
    } else {
      ArrayList<FilterItem.FilterChildItem> childList = item.getChildren();
      shouldVisibleChildList = hasSelected(childList != null ? childList : new ArrayList<>());
    }

    if (shouldVisibleChildList) {
      Logger.INSTANCE.d(TAG, "seçilmiş ve çocuğu var : " + (item != null ? item.getName() : null));
      if (rvParent != null) {
        rvParent.setVisibility(0);
      }

      ArrayList<FilterItem.FilterChildItem> childList;
      // Nested rows always hide their divider (hideLine true). A new adapter and layout manager
      // are created on every bind of this row.
      FilterCategoryAdapter adapterCategoryList = new FilterCategoryAdapter(
          (item != null && (childList = item.getChildren()) != null) ? childList : new ArrayList<>(), true);
      if (rvParent != null) {
        rvParent.setLayoutManager(new LinearLayoutManager(mContext));
      }
      if (rvParent != null) {
        rvParent.setHasFixedSize(true);
      }
      if (rvParent != null) {
        rvParent.setAdapter(adapterCategoryList);
      }
      // The forwarding lambda reads this adapter's onCategorySelected at click time, not at bind
      // time, so a listener set later on the parent still receives nested clicks.
      adapterCategoryList.setOnCategorySelected(new Function1<String, Unit>() {
        @Override
        public Unit invoke(String categoryId) {
          Intrinsics.checkNotNullParameter(categoryId, "categoryId");
          onCategorySelected.invoke(categoryId);
          return Unit.INSTANCE;
        }
      });
    } else {
      Logger.INSTANCE.d(TAG, "recyclerview gizlenecek. " + (item != null ? item.getName() : null));
      if (rvParent != null) {
        rvParent.setVisibility(8);
      }
    }

    // The divider is gone (8) when hideLine is set, or when this item's id equals the id of the
    // last element of items.
    if (categoryItemLine != null) {
      int visible = 0;
      if (hideLine) {
        visible = 8;
      } else {
        String id = item != null ? item.getId() : null;
        FilterItem.FilterChildItem firstCategory = CollectionsKt.last(items);
        String firstCategoryId = firstCategory != null ? firstCategory.getId() : null;
        if (Intrinsics.areEqual(id, firstCategoryId)) {
          visible = 8;
        }
      }
      categoryItemLine.setVisibility(visible);
    }

    if (baseViewHolder != null && baseViewHolder.itemView != null) {
      // A null item or id is reported to the listener as an empty string.
      baseViewHolder.itemView.setOnClickListener(v -> {
        onCategorySelected.invoke(item != null && item.getId() != null ? item.getId() : "");
      });
    }
  }

  public final void setOnCategorySelected(Function1<? super String, Unit> selectedCategory) {
    Intrinsics.checkNotNullParameter(selectedCategory, "selectedCategory");
    this.onCategorySelected = selectedCategory;
  }

  /**
   * Depth-first search that returns true as soon as an item at any depth has selected "1". Null
   * children count as empty, and an empty list returns false. Example: [A("0", [B("0",
   * [C("1")])])] returns true after two recursive calls.
   */
  private boolean hasSelected(List<FilterItem.FilterChildItem> childList) {
    if ((childList instanceof Collection) && childList.isEmpty()) return false;
    for (Iterator iterator = childList.iterator(); iterator.hasNext(); ) {
      FilterItem.FilterChildItem element = (FilterItem.FilterChildItem) iterator.next();
      if (Intrinsics.areEqual(element != null ? element.getSelected() : null, "1")) {
        return true;
      } else {
        ArrayList<FilterItem.FilterChildItem> childList1 = element != null ? element.getChildren() : null;
        if (hasSelected(childList1 != null ? childList1 : new ArrayList<>())) {
          return true;
        }
      }
    }
    return false;
  }
}
