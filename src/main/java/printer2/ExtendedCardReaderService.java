/*
 * Adds no members; it is CardReaderService2 under another type name.
 */
package printer2;

public interface ExtendedCardReaderService extends CardReaderService2 {
}
