package com.uber.autodispose.android;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BooleanSupplier;

public final class a_2 {

  private static volatile BooleanSupplier a;

  // Uses the installed checker if present, otherwise the given default.
  public static boolean a(BooleanSupplier defaultChecker) {
    if (defaultChecker == null) {
      throw new NullPointerException("defaultChecker == null");
    }
    BooleanSupplier checker = a;
    try {
      return checker != null ? checker.getAsBoolean() : defaultChecker.getAsBoolean();
    } catch (Exception e) {
      throw Exceptions.propagate(e);
    }
  }
}
