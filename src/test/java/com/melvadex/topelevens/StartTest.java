package com.melvadex.topelevens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.melvadex.topelevens.util.PersianReshape;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Nobody logged in: the first screen is today's live scores, grouped by league, from the backend. */
	@Test
	public void startShowsTodaysLiveScores() {
		Backend.start();
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Screen.waitFor(() -> Screen.shows(act, PersianReshape.reshape("لیگ برتر ایران")), 20000));
		assertTrue(Screen.shows(act, PersianReshape.reshape("پرسپولیس")));
		assertTrue(Screen.shows(act, PersianReshape.reshape("تراکتور")));
	}
}
