/*
 * Contract that delivers a price-range map together with the filter groups, plus a separate notice
 * that filters were cleared.
 */
package com.velvania.shopper.app_modules.filter;

import com.velvania.shopper.model.FilterItem;

import java.util.HashMap;
import java.util.List;

public interface FilterCallback {
   void onFiltersResult(HashMap<String, Object> rangePrice, List<FilterItem> filters);

   void onClear();
}
