/*
 * Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab.photoview, not served on Maven
 * Central): here only its tap listener, which PhotoView calls.
 */
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are where the picture was tapped, as fractions of its width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
