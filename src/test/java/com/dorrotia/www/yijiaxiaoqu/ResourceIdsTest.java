/*
 * Checks that each int resource id in R, found by reflecting over its nested classes, equals the
 * id the packed resources report for the same type and name.
 */
package com.dorrotia.www.yijiaxiaoqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packed resources (aapt, pinned by res/values/public.xml) must carry the ids the source R gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

	@Test
	public void everyPackedResourceHasTheIdRGivesIt() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String pkg = R.class.getPackage().getName();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field f : type.getFields()) {
				// Styleable ints are attribute indices within arrays rather than resource ids, so
				// comparing them would fail.
				if (f.getType() != int.class || type.getSimpleName().equals("styleable")) continue;
				String name = f.getName();
				int packed = res.getIdentifier(name, type.getSimpleName(), pkg);
				// R turns dots in resource names into underscores, so a style packed as A.B
				// appears in R as A_B and is looked up again with the dots restored.
				if (packed == 0) packed = res.getIdentifier(name.replace('_', '.'), type.getSimpleName(), pkg);
				if (packed == 0) continue;
				assertEquals(type.getSimpleName() + "/" + name, f.getInt(null), packed);
				checked++;
			}
		}
		// Guards against a pass in which every lookup returned 0 and nothing was compared.
		assertTrue("resources checked: " + checked, checked > 0);
	}
}
