package consent;

import com.google.android.gms.internal.ads.f01;

import java.util.NoSuchElementException;

/** An iterator over a single value. */
@SuppressWarnings("unchecked") // see type cast in next()
public final class SingletonIterator<T> extends f01 {
  public final Object value;
  /**
   * Flips to true on the first next(), so the value, even a null one, is yielded exactly once.
   */
  public boolean consumed = false;

  public SingletonIterator(T value) {
    super(2);
    this.value = value;
  }

  @Override
  public boolean hasNext() {
    return !consumed;
  }

  @Override
  public T next() {
    if (consumed) {
      throw new NoSuchElementException();
    } else {
      consumed = true;
      return (T) value; // see @SuppressWarnings above
    }
  }
}
