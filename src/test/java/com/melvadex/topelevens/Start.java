/*
 * Runs the start test from a main method through JUnitCore, printing each failure's trace and
 * exiting 1 on any failure; the test brings up the backend, opens MainActivity, prints every text
 * it shows after a fixed wait, then stops the backend.
 */
package com.melvadex.topelevens;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** The README's start command: brings up the stand-in backend, opens MainActivity under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Start {

	public static void main(String[] args) {
		MiddayClock.set();
		Result result = new JUnitCore().run(Start.class);
		for (Failure f : result.getFailures()) System.out.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		Backend.start();
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The condition is never true, so this only lets loading run for the full 8000 ms before
		// the screen is read.
		Screen.waitFor(() -> false, 8000);
		System.out.println("== MainActivity shows:");
		for (String text : Screen.texts(act)) System.out.println(text);
		Backend.stop();
	}
}
