/*
 * Holds one SortingType, built once at class load from NullProviderLambda.NULL_INSTANCE and
 * ValueFactory.INSTANCE.
 */
package app.lambdas3;

import runtime.SortingType;
import runtime.ValueFactory;

public abstract class Defaults {
  public static final SortingType defaults;

  static {
    NullProviderLambda nullProviderLambda = NullProviderLambda.NULL_INSTANCE;
    ValueFactory valueFactory = ValueFactory.INSTANCE;
    defaults = new SortingType(nullProviderLambda, valueFactory);
  }
}
