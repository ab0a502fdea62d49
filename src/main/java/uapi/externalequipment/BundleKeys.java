/*
 * Three public string constants named for common, timeout and transaction-code entries.
 */
package uapi.externalequipment;

public class BundleKeys
{
    public static final String COMMON = "common";
    public static final String TIMEOUT = "timeout";
    public static final String TRANSACTION_CODE = "transactionCode";
}
