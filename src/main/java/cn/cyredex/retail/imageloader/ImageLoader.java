package cn.cyredex.retail.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Loads a picture (a URL or a file path) into an image view through Glide:
 * ImageLoader.with(context).load(url).placeholder(res).error(res).into(view).
 */
public class ImageLoader {
    private final RequestManager mManager;
    private RequestBuilder<Drawable> mRequest;

    private ImageLoader(RequestManager manager) {
        mManager = manager;
    }

    public static ImageLoader with(Context context) {
        // Glide.with binds the load to the context's lifecycle, so an Activity context cancels the
        // load when that activity is destroyed.
        return new ImageLoader(Glide.with(context));
    }

    public ImageLoader load(String url) {
        // Each load starts a new request, dropping any placeholder or error set before it.
        mRequest = mManager.load(url);
        return this;
    }

    /** Shown while the picture loads: a drawable or colour resource. */
    public ImageLoader placeholder(int resId) {
        // load must come first, because mRequest is null until then.
        mRequest = mRequest.placeholder(resId);
        return this;
    }

    /** Shown when the picture can't be loaded: a drawable or colour resource. */
    public ImageLoader error(int resId) {
        mRequest = mRequest.error(resId);
        return this;
    }

    public void into(ImageView view) {
        mRequest.into(view);
    }
}
