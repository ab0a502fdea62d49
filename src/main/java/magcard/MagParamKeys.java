/*
 * Holds three string constants that name parameter keys.
 */
package magcard;

public class MagParamKeys {
  public static final String KEY_PARAM_ORDER_NO = "order_no";
  public static final String KEY_PARAM_MKEY_IDX = "mkey_idx";
  public static final String KEY_PARAM_RND_VAL = "rnd_Val";
}
