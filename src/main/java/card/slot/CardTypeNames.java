package card.slot;

/**
 * Card type names as the device service reports them in the "CardType" key.
 */
public class CardTypeNames {
	public static final String dalnoZa = "DALNOZA";
}
