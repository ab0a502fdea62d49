/*
 * Forwards each possible result point that the ZXing decoder reports to the viewfinder view given
 * at construction, so the view can draw it.
 */
package app.viewfinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.dorsaza.upos.sdk.scanner.lorrevel.zxing.view.ViewfinderView;

public final class ViewfinderResultCallback implements ResultPointCallback {
    public final ViewfinderView viewfinder;
    public ViewfinderResultCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }
}
