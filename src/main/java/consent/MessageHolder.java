/*
 * Mutable pair of a numeric code, starting at 0, and a message, starting as null.
 */
package consent;

public final class MessageHolder {

  public int code;
  public String message;
}
