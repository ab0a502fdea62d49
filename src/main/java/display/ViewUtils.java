/*
 * Adds nothing of its own: every member comes from DisplayUtils.
 */
package display;

import util.DisplayUtils;

public class ViewUtils extends DisplayUtils {
}
