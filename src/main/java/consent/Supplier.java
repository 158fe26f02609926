/*
 * Single-method source of untyped objects, implemented by the Provider classes and ScopedProvider;
 * callers cast the result of get() to the type they expect.
 */
package consent;

public interface Supplier {
  Object get();
}
