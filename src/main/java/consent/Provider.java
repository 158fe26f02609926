/*
 * Supplier subtype with no methods of its own, implemented by the provider classes here.
 */
package consent;

public interface Provider extends Supplier {}
