package com.selnovia.yijiaxq.me;

import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.Main;
import org.junit.Test;

public class ScratchJobs9Test extends MeJobs {
	@Test
	public void scratch() {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		signIn();
		Main main = start(Main.class);
		System.out.println("STARTED0 " + shadowOf(main).getNextStartedActivity());
		((RadioButton) main.findViewById(R.id.radio2)).performClick();
		waitUntil(() -> main.findViewById(R.id.personal_layout) != null);
		android.view.View b = main.findViewById(R.id.button9);
		System.out.println("B9 " + b + " " + b.hasOnClickListeners()+ " click=" + b.performClick());
		System.out.println("STARTED " + shadowOf(main).getNextStartedActivity());
		System.out.println("STARTED2 " + shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
