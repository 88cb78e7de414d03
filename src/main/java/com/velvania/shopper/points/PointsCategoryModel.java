/*
 * Pairs an icon resource id with a title. Equality and hashing cover both fields, and no setters
 * are exposed.
 */
package com.velvania.shopper.points;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointsCategoryModel {
  private int icon;
  private String title;

  public PointsCategoryModel(int icon, String title) {
    this.icon = icon;
    this.title = title;
  }

  public final int getIcon() {
    return this.icon;
  }

  public final String getTitle() {
    return this.title;
  }

  // Default-argument constructor: each set bit in the mask selects that parameter's default
  public PointsCategoryModel(int icon, String title, int mask, DefaultConstructorMarker marker) {
    // The no-argument constructor passes mask 3, which sets bits 1 and 2. So icon becomes 0 and
    // title becomes "", whatever values were passed.
    this((mask & 1) != 0 ? 0 : icon, (mask & 2) != 0 ? "" : title);
  }

  public PointsCategoryModel() {
    this(0, (String)null, 3, (DefaultConstructorMarker)null);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PointsCategoryModel)) {
      return false;
    } else {
      PointsCategoryModel that = (PointsCategoryModel)other;
      if (this.icon != that.icon) {
        return false;
      } else {
        return Intrinsics.areEqual(this.title, that.title);
      }
    }
  }

  public int hashCode() {
    int result = this.icon;
    // Computed as icon * 31 + title hash. For the defaults, 0 * 31 + "".hashCode() gives 0.
    return result * 31 + this.title.hashCode();
  }

  public String toString() {
    return "PointsCategoryModel(icon=" + this.icon + ", title=" + this.title + ")";
  }
}
