/*
 * Gives adapters a default category callback that takes a String id and does nothing beyond
 * rejecting null.
 */
package com.velvania.shopper.app_modules.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Default category listener that ignores the selected id.
final class NoOpCategoryListener extends Lambda implements Function1 {
  public static final NoOpCategoryListener NO_OP_LISTENER = new NoOpCategoryListener();

  NoOpCategoryListener() {
    super(1);
  }

  /**
   * Casts its argument to String, so a non-String value fails, then returns Unit.
   */
  @Override
  public Object invoke(Object o) {
    invoke((String) o);
    return Unit.INSTANCE;
  }

  public final void invoke(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
  }
}
