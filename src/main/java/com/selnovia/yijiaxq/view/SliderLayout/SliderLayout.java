package com.selnovia.yijiaxq.view.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selnovia.yijiaxq.view.SliderLayout.SliderTypes.BaseSliderView;

/**
 * Pages of slider views the user swipes through.
 */
public class SliderLayout extends RelativeLayout {
	private final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
	private final ViewPager pager;
	private final PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return sliders.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = sliders.get(position).getView();
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	};

	public SliderLayout(Context context) {
		this(context, null);
	}

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.setAdapter(adapter);
	}

	public void addSlider(BaseSliderView slider) {
		sliders.add(slider);
		adapter.notifyDataSetChanged();
	}

	public void removeAllSliders() {
		sliders.clear();
		adapter.notifyDataSetChanged();
	}
}
