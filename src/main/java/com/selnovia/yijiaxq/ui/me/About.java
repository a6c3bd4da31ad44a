/*
 * Screen that sets a back control and title, then fills the version label by formatting the value
 * from Config.getInstance().getC_V() into the tx_version string.
 */
package com.selnovia.yijiaxq.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.config.Config;
import com.selnovia.yijiaxq.ui.Base;

public class About extends Base {

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.me_sys_about);
		TextView version = (TextView) findViewById(R.id.version);
		version.setText(getString(R.string.tx_version, Config.getInstance().getC_V()));
	}

	@Override
	public int setContentView() {
		return R.layout.activity_about;
	}

}
