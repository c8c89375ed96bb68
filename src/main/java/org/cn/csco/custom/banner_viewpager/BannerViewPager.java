/*
 * Looping image banner: a RelativeLayout holding a ViewPager and an index label, fed image URLs
 * through setRes. setupPages builds N+2 pages, with copies of the last and first image at the two
 * ends, so swiping past either end lands on a mirror that BannerPageChangeListener swaps for the
 * real page. The view is its own LifecycleOwner, and the RxJava interval from startAutoScroll is
 * bound to that lifecycle. AutoScrollConsumer advances the shared position field on each tick
 * unless paused was set by touch, visibility or detach. The package-private fields are shared with
 * those helper listeners.
 */
package org.cn.csco.custom.banner_viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager.widget.ViewPager;

import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cn.csco.R;
import org.cn.csco.util.ImageLoader;

public class BannerViewPager extends RelativeLayout implements LifecycleOwner {


  private BannerPagerAdapter pagerAdapter;

  ViewPager viewPager;

  private TextView indexText;

  List<String> imageUrls = new ArrayList<>();

  /**
   * Adapter page index from 0 to N+1, where 0 and N+1 are mirror pages. It is written by
   * BannerPageChangeListener and AutoScrollConsumer.
   */
  int position;

  private LifecycleRegistry lifecycleRegistry;

  /**
   * Read on each timer tick; when true, the tick is skipped but the timer keeps running.
   */
  boolean paused;

  private io.reactivex.disposables.Disposable disposable;

  /**
   * Seconds between auto-scroll ticks, and also the delay before the first tick.
   */
  private int intervalSeconds = 3;

  OnPageClickListener pageClickListener;


   public interface OnPageClickListener {
       void onPageClick(int position);
   }

  public BannerViewPager(Context context) {
    this(context, null);
  }


  public BannerViewPager(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
  }

  public void  setOnPageClickListener(OnPageClickListener listener){
      this.pageClickListener = listener;
  }


  public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Replaces the URL list with the contents of urls and rebuilds the pages. An empty list returns
   * from setupPages before any adapter is built.
   */
  public void setRes(List<String> urls) {
    imageUrls.clear();
    imageUrls.addAll(urls);
    setupPages();
  }

  private void initView(Context context) {
    // The registry is set to CREATED here, and nothing in this class changes that state
    // afterwards. AutoDispose reads this lifecycle when binding the timer.
    lifecycleRegistry = new LifecycleRegistry(this);
    lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.layout_banner_viewpager, this, true);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    indexText = (TextView) findViewById(R.id.text_index);

  }


  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  /**
   * Visibility changes only toggle paused. Detach also stops the tick stream, and attach starts it
   * again.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    resume();
    // Auto-scroll only runs with more than one image; a single image has no mirror pages to loop
    // over.
    if (imageUrls.size() > 1) startAutoScroll();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    pause();
    // Disposes the timer directly, so the interval stops ticking once the view is detached.
    if (disposable != null) disposable.dispose();
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (visibility == VISIBLE) {
      resume();
    } else {
      pause();
    }
  }


  final void resume() {
    paused = false;
  }

  final void pause() {
    paused = true;
  }


  private void setupPages() {
    List<View> views = new ArrayList<>();
    int imagesCount = imageUrls.size();
    if (imagesCount == 0) {
      return;
    }
    // Builds N+2 pages. Page i shows image i-1, page 0 shows the last image, and page N+1 shows
    // the first. Example with 3 images: pages 0..4 show images 2,0,1,2,0.
    for (int i = 0; i < imagesCount + 2; i++) {
      ImageView imageView = createImageView();
      // 处理轮播  第一页显示最后一张图片，最后一页显示第一张图片
      int position = i - 1;
      if (i == 0) {
        position = imagesCount - 1;
      } else if (i == imagesCount + 1) {
        position = 0;
      }
      ImageLoader.loadImage(imageUrls.get(position), this, imageView);
      imageView.setOnClickListener(new BannerItemClickListener(this, position));
      views.add(imageView);
      // With one image, only page 0 (image 0) is built, so the adapter holds a single page and
      // nothing loops.
      if (imagesCount == 1) {
        break;
      }
    }
    pagerAdapter = new BannerPagerAdapter(views);
    viewPager.setAdapter(pagerAdapter);
    // Starts on page 1, the first real image, so a backward swipe has mirror page 0 to land on.
    viewPager.setCurrentItem(1);
    setIndicator(imagesCount);
    // The listener of an earlier image list would loop over its own page count.
    viewPager.clearOnPageChangeListeners();
    viewPager.addOnPageChangeListener(new BannerPageChangeListener(this, imagesCount));
    // Replaces any earlier touch listener on the ViewPager.
    viewPager.setOnTouchListener(new BannerTouchListener(this));
    if (imagesCount > 1) {
      startAutoScroll();
    }
  }

  /**
   * Turns position into a 1-based label clamped to 1..imagesCount, and both mirror pages show 1.
   * Example with 3 images: position 2 gives "2/3" and position 4 gives "1/3".
   */
  final void setIndicator(int imagesCount) {
      int position = this.position;
      if (position == 0) {
        position = 1;
      }
      if (position == imagesCount + 1) {
        position = 1;
      }
      if (position < 1) {
        position = 1;
      }
      if (position > imagesCount) {
        position = imagesCount;
      }
      indexText.setText(String.format("%s/%s", String.valueOf(position), String.valueOf(imagesCount)));
  }


  private void startAutoScroll() {
    // Disposes a still-running timer first, so calls from both attach and setRes never leave two
    // intervals ticking.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    // Ticks are produced on the io scheduler, dropped under backpressure and delivered on the main
    // thread, so AutoScrollConsumer can touch the ViewPager. AutoDispose ties the subscription to
    // this view's lifecycle.
    disposable = io.reactivex.Flowable.interval(intervalSeconds, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
        .subscribe(new AutoScrollConsumer(this));
  }

  private ImageView createImageView() {
    ImageView imageView = new ImageView(getContext());
    ViewGroup.LayoutParams lp = new ViewPager.LayoutParams();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setLayoutParams(lp);
    return imageView;
  }

  /**
   * Serves the prebuilt page views by index. instantiateItem adds the view itself to the container
   * and returns it as the key, which isViewFromObject compares by identity.
   */
  public class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private List<View> views;

    public BannerPagerAdapter(List<View> views) {
      this.views = views;
    }

    @Override
    public int getCount() {
      return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View view = views.get(position);
      container.addView(view);
      return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the same prebuilt view so it can be added again when the page is re-instantiated.
      container.removeView(views.get(position));
    }
  }


}
