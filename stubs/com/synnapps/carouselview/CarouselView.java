// Stand-in for the CarouselView library (not served by the registry): a ViewPager of pages from a ViewListener, with dots and optional auto-sliding.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * setViewListener comes first, then setPageCount builds the pages. A tap on a page calls the
 * ImageClickListener with its position. Once setSlideInterval gives a positive time in ms, the
 * pages advance on their own, wrapping to the first after the last.
 */
public class CarouselView extends FrameLayout {

    private final ViewPager pager;
    private final CirclePageIndicator indicator;
    private ViewListener viewListener;
    private ImageClickListener imageClickListener;
    private int pageCount;
    private int slideInterval;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount);
            schedule();
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the XML attributes, so nothing slides until setSlideInterval gives a positive
     * time; the library's CarouselView takes attributes such as slideInterval from the layout and
     * slides by default.
     */
    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CirclePageIndicator(context);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        pager.setAdapter(new Pages());
        indicator.setViewPager(pager);
        schedule();
    }

    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
        schedule();
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(false, transformer);
    }

    public int getIndicatorVisibility() {
        return indicator.getVisibility();
    }

    public void setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
    }

    public ViewPager getContainerViewPager() {
        return pager;
    }

    private void schedule() {
        removeCallbacks(slide);
        if (slideInterval > 0 && isAttachedToWindow()) postDelayed(slide, slideInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slide);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page = viewListener.setViewForPosition(position);
            page.setOnClickListener(v -> {
                if (imageClickListener != null) imageClickListener.onClick(position);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
