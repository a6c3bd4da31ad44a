/*
 * Shows a list of image addresses in a ViewPager, one inflated page per address, and keeps a text
 * indicator in step with the current page. initView reads the list and the start index from the
 * intent, attaches the adapter and the page listener, then jumps to the start index. Pages are
 * created and removed by the inner adapter as the user swipes, and each page hides its spinner
 * once its image loads or fails.
 */
package com.selnovia.yijiaxq.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selnovia.yijiaxq.config.Const;

import java.util.ArrayList;

/**
 * Full-screen gallery: swipes through "image_urls" from page "image_index", with the page number
 * shown as "n/total". A tap closes it.
 */
public class ImagePagerActivity extends Base {
	ViewPager pager;
	TextView indicator;
	ArrayList<String> urls = new ArrayList<String>();

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.image_detail_pager);
		// This replaces the empty list from the field initializer. With no image_urls extra it
		// becomes null, and the adapter's getCount and setIndicator would then throw.
		urls = (ArrayList<String>) getIntent().getSerializableExtra("image_urls");
		// Defaults to the first page when no index is passed.
		int index = getIntent().getIntExtra("image_index", 0);
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		pager.setAdapter(new ImagePagerAdapter());
		// Keeps the indicator in step as the user swipes.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setIndicator(position);
			}
		});
		pager.setCurrentItem(index);
		// Set explicitly because for index 0 setCurrentItem does not change the page, so no
		// onPageSelected callback fires and the indicator would stay blank.
		setIndicator(index);
	}

	void setIndicator(int position) {
		// Shows a one-based page number over the total. For example, position 2 of 5 images passes
		// 3 and 5 to the tx_image_index format.
		indicator.setText(getString(R.string.tx_image_index, position + 1, urls.size()));
	}

	/**
	 * One image_detail_fragment page per URL, loaded by Universal Image Loader with a spinner
	 * until the image is there.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Inflates a fresh page each time, adds it to the container and returns the page itself as
		 * the key. That is why isViewFromObject compares by identity and destroyItem casts the key
		 * back to a View to remove it.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = LayoutInflater.from(ImagePagerActivity.this).inflate(R.layout.image_detail_fragment, container, false);
			final View loading = page.findViewById(R.id.loading);
			ImageView image = (ImageView) page.findViewById(R.id.image);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The spinner is hidden on both success and failure, so a broken address leaves an
			// empty image rather than a spinner that never stops.
			ImageLoader.getInstance().displayImage(urls.get(position), image, Const.options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					loading.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					loading.setVisibility(View.GONE);
				}
			});
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
