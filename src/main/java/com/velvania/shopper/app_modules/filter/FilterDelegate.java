/*
 * Called by FilterDetailFragment's apply button with the group's child list, selection flags
 * included.
 */
package com.velvania.shopper.app_modules.filter;

import com.velvania.shopper.model.FilterItem;

import java.util.List;

public interface FilterDelegate {
   void onFilterApplied(List<FilterItem.FilterChildItem> selectedFilters);
}
