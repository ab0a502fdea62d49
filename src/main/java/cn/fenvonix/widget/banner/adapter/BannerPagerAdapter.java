/*
 * Feeds a ViewPager with banner pages built from either a list of IBanner items or a list of
 * strings, chosen once in the constructor. Each page is taken from a queue of recycled views, a
 * freshly inflated item layout, or a plain full-size ImageView. An ILoadImage callback then fills
 * the page with its data item. When loop is on, the pager sees a huge count and each position is
 * folded back onto the data by modulo, but a list of zero or one items overrides this to a single
 * page. Views removed in destroyItem go back into the queue for the next instantiateItem.
 */
package cn.fenvonix.widget.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.fenvonix.widget.banner.BannerLayout;
import cn.fenvonix.widget.banner.tools.IBanner;
import cn.fenvonix.widget.banner.tools.ILoadImage;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Decides whether getData returns stringList or bannerList; only the constructor sets it.
     */
    public boolean useStringData = false;
    public LayoutInflater inflater;
    public List<IBanner> bannerList;
    public List<String> stringList;
    /**
     * Pages detached by destroyItem, handed out again by instantiateItem before anything new is
     * inflated; emptied by clear.
     */
    public Queue<View> recycledViews;
    /**
     * -1 means no item layout, so a bare ImageView is created instead.
     */
    public int itemLayoutRes = -1;
    public int imageViewId;
    public Context context;
    public ILoadImage imageLoader;
    public BannerLayout.OnItemClickListener onItemClickListener;

    public boolean loop = false;

    /**
     * Written as a side effect of isOneImg, which getCount calls every time, so it follows the
     * current list size.
     */
    public boolean singleImage = false;

    public BannerPagerAdapter(Context context, List<IBanner> bannerList, boolean loop, int itemLayoutRes, int imageViewId) {
        this(context, bannerList, loop, itemLayoutRes, imageViewId, false);
    }

    public BannerPagerAdapter(Context context, List<?> list, boolean loop, int itemLayoutRes, int imageViewId, boolean isStringeData) {
        inflater = LayoutInflater.from(context);
        recycledViews = new ArrayDeque<>();
        this.itemLayoutRes = itemLayoutRes;
        this.imageViewId = imageViewId;
        this.context = context;
        if (isStringeData) {
            // The list is stored as given rather than copied, so later changes to it show up after
            // notifyDataSetChanged.
            this.stringList = (List<String>) list;
            this.useStringData = true;
        } else {
            this.bannerList = (List<IBanner>) list;
        }
        this.loop = loop;
    }

    public void setImageLoader(ILoadImage imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        isOneImg(getData());
        if (loop) {
            // Makes paging effectively endless; the single-image check below still wins.
            count = Integer.MAX_VALUE;
        }
        if (singleImage) {
            count = 1;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, for
        // example after setLoop.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        if (getRealCount() > 0) {
            // Maps the pager position to a data index, e.g. 3 items at position 7 give index 1.
            final int realPosition = position % getRealCount();
            view = recycledViews.poll();
            if (view == null) {
                if (itemLayoutRes != -1) {
                    view = inflater.inflate(itemLayoutRes, container, false);
                } else {
                    view = new ImageView(context);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.setLayoutParams(params);
                }
            }
            if (view != null) {
                // Set anew each time because a recycled view still holds the listener bound to its
                // previous index.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, realPosition);
                        }
                    }
                });
                // With an image view id the loader gets that child view; otherwise it gets the
                // whole page view.
                if (imageViewId != -1) {
                    View imageView = view.findViewById(imageViewId);
                    if (imageLoader != null) {
                        imageLoader.display(realPosition, imageView, getData().get(realPosition));
                    }
                } else {
                    if (imageLoader != null) {
                        imageLoader.display(realPosition, view, getData().get(realPosition));
                    }
                }

                container.addView(view);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            recycledViews.add(view);
        }
    }

    public void setOnItemClickListener(BannerLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clear() {
        recycledViews.clear();
    }

    public int getRealCount() {
        return getData() != null ? getData().size() : 0;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        notifyDataSetChanged();
    }

    public List<?> getData() {
        List<?> data;
        if (!useStringData) {
            data = bannerList;
        } else {
            data = stringList;
        }
        return data;

    }

    public boolean isOneImg() {
        return isOneImg(getData());
    }

    public boolean isOneImg(List<?> list) {
        singleImage = false;
        // Null or at most one item counts as single, which makes getCount return 1.
        if (list == null || list.size() <= 1) {
            return singleImage = true;
        }
        return singleImage = false;
    }
}
