/*
 * Takes the id of the sort option the user tapped in SortFragment.
 */
package com.velvania.shopper.app_modules.filter;

public interface SortDelegate {
   void onSortSelected(String sortId);
}
