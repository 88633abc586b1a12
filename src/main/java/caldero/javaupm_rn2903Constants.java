/*
 * An empty interface that declares no constants or methods.
 */
package caldero;

public interface javaupm_rn2903Constants {
}
