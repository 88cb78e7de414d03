/*
 * Binds one row per top-level filter group: a capitalized title, a summary of the chosen values,
 * and, for the stock group only, a check box in place of the summary. The category group's summary
 * comes from CategoryFinder, which searches the whole nested category tree. Every other group
 * lists its selected direct children.
 */
package com.velvania.shopper.app_modules.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.FilterItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
  /**
   * This is the list also passed to the base adapter. convert reads its last element to decide
   * whether to show the divider.
   */
  private final List<FilterItem> items;

  public FilterAdapter(List<FilterItem> items) {
    super(R.layout.item_filter_list, items);
    Intrinsics.checkNotNullParameter(items, "items");
    this.items = items;
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, FilterItem parentItem) {
    TextView tvName = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.title_text_view) : null;
    TextView tvSelected = baseViewHolder != null ? (TextView) baseViewHolder.getView(R.id.content_text_view) : null;
    CheckBox cbSelected = baseViewHolder != null ? (CheckBox) baseViewHolder.getView(R.id.check_box) : null;

    if (tvName != null) {
      tvName.setTypeface(FontManager.getTertiaryFont());
    }

    if (tvSelected != null) {
      tvSelected.setTypeface(FontManager.getTitleFont());
    }

    if (tvSelected != null) {
      tvSelected.setTextColor(com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE.getAppMainColor());
    }

    // The divider is gone (8) when this row's id equals the last item's id, so any row sharing
    // that id also loses it. CollectionsKt.last throws if items is empty.
    View view = baseViewHolder != null ? baseViewHolder.getView(R.id.line) : null;
    if (view != null) {
      view.setVisibility(Intrinsics.areEqual(parentItem != null ? parentItem.getId() : null, CollectionsKt.last(items).getId()) ? 8 : 0);
    }

    // The title is lowercased in the default locale and then has its first letter uppercased, e.g.
    // "WOMEN SHOES" becomes "Women shoes". A null item or name gives an empty title.
    if (tvName != null) {
      String txtTitle = "";
      if (parentItem != null) {
        String itemName = parentItem.getName();
        if (itemName != null) {
          Locale locale = Locale.getDefault();
          Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
          String lowerCase = itemName.toLowerCase(locale);
          Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
          String formatted = StringsKt.capitalize(lowerCase);
          txtTitle = formatted != null ? formatted : "";
        }
      }
      tvName.setText(txtTitle);
    }

    String txtSelected = "";
    // The category group shows a single name: the first selected item found anywhere in the tree,
    // or empty text when nothing is selected.
    if (Intrinsics.areEqual(parentItem != null ? parentItem.getId() : null, "category")) {
      ArrayList<FilterItem.FilterChildItem> childList = parentItem.getList();
      FilterItem.FilterChildItem selectedCategory = CategoryFinder.findSelected(childList != null ? childList : new ArrayList<>());
      String s = selectedCategory != null ? selectedCategory.getName() : null;
      txtSelected = s == null ? "" : s;
    } else {
      // Other groups keep the children whose selected value passes toBooleanVelvaNia, map them to
      // names, and join them with ", ". A limit of -1 means no truncation, so the "..." marker is
      // never added. Example: selected "Red" and "Blue" give "Red, Blue".
      List<FilterItem.FilterChildItem> arrItem = parentItem != null ? parentItem.getList() : null;
      if (arrItem != null) {
        Iterable childIterable = arrItem;
        Collection selectedChildren = new ArrayList();

        Iterator it = childIterable.iterator();
        while (it.hasNext()) {
          Object element = it.next();
          FilterItem.FilterChildItem child = (FilterItem.FilterChildItem) element;
          if (ExtensionKt.toBooleanVelvaNia(child != null ? child.getSelected() : null)) {
            selectedChildren.add(element);
          }
        }

        Iterable selectedIterable = (List) selectedChildren;
        Collection selectedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedIterable, 10));
        it = selectedIterable.iterator();
        while (it.hasNext()) {
          Object element = it.next();
          FilterItem.FilterChildItem child = (FilterItem.FilterChildItem) element;
          selectedNames.add(child != null ? child.getName() : null);
        }

        String s = CollectionsKt.joinToString(selectedNames, ", ", "", "", -1, "...", null);
        if (s != null) {
          txtSelected = s;
        }
      }
    }

    // The stock group shows the check box and hides the summary text, so txtSelected is not
    // displayed for it.
    if (Intrinsics.areEqual(parentItem != null ? parentItem.getId() : null, "stock")) {
      if (cbSelected != null) {
        cbSelected.setVisibility(View.VISIBLE);
      }
      if (tvSelected != null) {
        tvSelected.setVisibility(8);
      }
      // The box is checked only when the first child with selected "1" has id "1". No selected
      // child, or a null list, leaves it unchecked.
      if (cbSelected != null) {
        List<FilterItem.FilterChildItem> listChild = parentItem != null ? parentItem.getList() : null;
        FilterItem.FilterChildItem stockChild;
        if (listChild != null) {
          Iterator it = listChild.iterator();
          Object selectedElement;
          while (true) {
            if (!it.hasNext()) {
              selectedElement = null;
              break;
            }
            selectedElement = it.next();
            FilterItem.FilterChildItem element = (FilterItem.FilterChildItem) selectedElement;
            if (Intrinsics.areEqual(element != null ? element.getSelected() : null, "1")) {
              break;
            }
          }
          stockChild = (FilterItem.FilterChildItem) selectedElement;
        } else {
          stockChild = null;
        }
        cbSelected.setChecked(Intrinsics.areEqual(stockChild != null ? stockChild.getId() : null, "1"));
      }
    } else {
      // Every other group hides the check box and shows the summary. Visibility is set both ways
      // because recycled rows can previously have shown the stock layout.
      if (cbSelected != null) {
        cbSelected.setVisibility(8);
      }
      if (tvSelected != null) {
        tvSelected.setVisibility(0);
      }
      if (tvSelected != null) {
        tvSelected.setText(txtSelected);
      }
    }
  }
}
