/*
 * Lazily caches the first result of a wrapped provider, using double-checked locking on volatile
 * fields so get() calls the provider at most once.
 */
package consent;

public final class ScopedProvider implements Supplier {

  /**
   * A sentinel distinct from any real value, so even a null result can be cached.
   */
  public static final Object UNSET = new Object();

  public volatile Object value;

  public volatile Supplier provider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Supplier of(Provider provider) {
    if ((Object) provider instanceof ScopedProvider) {
      // Avoid re-scoping.
      return provider;
    }
    ScopedProvider scoped = new ScopedProvider();
    scoped.value = UNSET;
    scoped.provider = provider;
    return scoped;
  }

  @Override
  public final Object get() {
    Object currentValue = value;
    if (currentValue == UNSET) {
      synchronized (this) {
        currentValue = value;
        if (currentValue == UNSET) {
          // The lock is reentrant, so the provider may call back into this get() on the same
          // thread, and that inner call may store a value first.
          currentValue = provider.get();

          Object unexpectedPreviousValue = value;
          // A recursive call that stored a different object would mean two instances of a scoped
          // value; a result identical to the stored one is accepted.
          if (unexpectedPreviousValue != UNSET && unexpectedPreviousValue != currentValue) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + unexpectedPreviousValue
                    + " & "
                    + currentValue
                    + ". This is likely due to a circular dependency.");
          }
          value = currentValue;
          // Drops the provider once the value is stored, so it and what it references can be
          // collected.
          provider = null;
        }
      }
    }
    return (Object) currentValue;
  }
}
