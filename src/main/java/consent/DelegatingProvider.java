/*
 * Forwards get() to a delegate assigned after construction; calling it before the delegate is set
 * throws IllegalStateException.
 */
package consent;

public final class DelegatingProvider implements Provider {

  public Supplier delegate;

  @Override // from Provider
  public final Object get() {
    if (delegate != null) {
      return (Object) delegate.get();
    }
    throw new IllegalStateException();
  }
}
