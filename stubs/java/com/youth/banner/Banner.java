/*
 * Stand-in for com.youth.banner's Banner (not served at the API that this app uses): a pager of
 * images shown through the ImageLoader, moving to the next page every DELAY_TIME ms while started;
 * a click on a page gives its position to the OnBannerListener.
 */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one loader-filled image page per item and, when there is more than one page, steps to the
 * next every two seconds, wrapping to the first. Unlike the library's Banner, a FrameLayout
 * holding its own pager and an indicator, this stub is itself the ViewPager and has no indicator.
 */
public class Banner extends ViewPager {
    private static final long DELAY_TIME = 2000;
    private ImageLoader mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private OnBannerListener mListener;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner start() {
        List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageLoader.displayImage(getContext(), mImages.get(i), imageView);
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            pages.add(imageView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }
        });
        stopAutoPlay();
        if (pages.size() > 1) {
            postDelayed(mAutoPlay, DELAY_TIME);
        }
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlay);
    }
}
