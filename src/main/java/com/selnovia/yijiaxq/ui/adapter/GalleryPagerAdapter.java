/*
 * Pager adapter over a caller's list of Ad objects. Each page is a new ImageView stretched to fill
 * the pager and loaded with the ad image options. Its click target is fixed at creation from the
 * Ad at that position. The adapter holds the list by reference and getCount reads its size each
 * time, so a caller that changes the list must call notifyDataSetChanged.
 */
package com.selnovia.yijiaxq.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnovia.yijiaxq.bean.Ad;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.ui.home.GoodDetail;
import com.selnovia.yijiaxq.ui.web.AdvDetail;

import java.util.List;

/**
 * Home banner: one image page per Ad. A tap on an ad of type GOODS opens its good (GoodDetail
 * "goods_id"); any other ad opens its page (AdvDetail "adv_id").
 */
public class GalleryPagerAdapter extends PagerAdapter {
	/**
	 * Ad type of an advertised good.
	 */
	public static final int GOODS = 1;

	List<Ad> ads;
	Context context;

	public GalleryPagerAdapter(List<Ad> ads, Context context) {
		this.ads = ads;
		this.context = context;
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Captured as final so the click listener opens the ad at this position even after the
		// pager has moved to another page.
		final Ad ad = ads.get(position);
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the image to the page size, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(ad.getImg(), imageView, Const.adv_options);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ad.getType() == GOODS) {
					context.startActivity(new Intent(context, GoodDetail.class).putExtra("goods_id", ad.getGoods_id()));
				} else {
					context.startActivity(new Intent(context, AdvDetail.class).putExtra("adv_id", ad.getId()));
				}
			}
		});
		// Added with match-parent size so each banner image fills the whole page.
		container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
