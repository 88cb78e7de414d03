/*
 * Searches a tree of filter child items for the first one whose selected value is the string "1",
 * and returns null if there is none. A match on the given level always wins. Below that level,
 * each item's children and then its subtree are searched in list order, depth first.
 */
package com.velvania.shopper.app_modules.filter;

import com.velvania.shopper.model.FilterItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategoryFinder {
  public static final FilterItem.FilterChildItem findSelected(List<FilterItem.FilterChildItem> childList) {
    Intrinsics.checkNotNullParameter(childList, "childList");
    Object foundElement;
    Iterator iterator = childList.iterator();
    // First pass scans only this level. foundElement ends as the match, or as null once the
    // iterator is exhausted.
    while (true) {
      if (!iterator.hasNext()) {
        foundElement = null;
        break;
      }
      foundElement = iterator.next();
      FilterItem.FilterChildItem it = (FilterItem.FilterChildItem) foundElement;
      if (Intrinsics.areEqual(it != null ? it.getSelected() : null, "1")) {
        break;
      }
    }
    FilterItem.FilterChildItem selectedItem = (FilterItem.FilterChildItem) foundElement;
    if (selectedItem != null) {
      return selectedItem;
    }

    // Fallback: for each item in order, look one level down, then recurse into its subtree.
    // Example: [A("0", [B("0", [D("1")])]), C("0", [E("1")])] returns D, because A's subtree is
    // searched before C's children.
    Iterator iterator2 = childList.iterator();
    while (iterator2.hasNext()) {
      FilterItem.FilterChildItem subItem = (FilterItem.FilterChildItem) iterator2.next();
      List<FilterItem.FilterChildItem> subChildren = subItem != null ? subItem.getChildren() : null;
      if (subChildren != null) {
        Iterator iterator3 = subChildren.iterator();
        Object foundChildElement;
        while (true) {
          if (!iterator3.hasNext()) {
            foundChildElement = null;
            break;
          }
          foundChildElement = iterator3.next();
          FilterItem.FilterChildItem it3 = (FilterItem.FilterChildItem) foundChildElement;
          if (Intrinsics.areEqual(it3 != null ? it3.getSelected() : null, "1")) {
            break;
          }
        }
        FilterItem.FilterChildItem item = (FilterItem.FilterChildItem) foundChildElement;
        if (item != null) {
          return item;
        }
      }

      ArrayList<FilterItem.FilterChildItem> childList2 = subItem != null ? subItem.getChildren() : null;
      // A null children list is replaced by an empty one, so the recursive call returns null
      // instead of failing the non-null parameter check.
      if (childList2 == null) {
        childList2 = new ArrayList<>();
      }
      FilterItem.FilterChildItem selectedChild = findSelected(childList2);
      if (selectedChild != null) {
        return selectedChild;
      }
    }
    return null;
  }
}
