/*
 * Robolectric tests for the MainActivity screen. With a quit time stored through
 * PrincipalTest.storeQuit, they check the text and progress bar of each goal. They reuse
 * PrincipalTest.assertTicksOnlyWhileShown for the refresh.
 */
package es.elletor.dejardefumargratis;

import static es.elletor.dejardefumargratis.PrincipalTest.storeQuit;
import static es.elletor.dejardefumargratis.PrincipalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static int progress(MainActivity activity, int id) {
		return ((ProgressBar) activity.findViewById(id)).getProgress();
	}

	@Test
	public void tenHoursAfterTheQuitShowsEachGoal() {
		// Cut to the minute because the stored quit time keeps no seconds.
		ZonedDateTime quit = ZonedDateTime.now().minusHours(10).truncatedTo(ChronoUnit.MINUTES);
		storeQuit(quit, "4.00", "20", "15", "€");
		long from = Duration.between(quit, ZonedDateTime.now()).getSeconds();
		MainActivity salud = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Seconds since the quit, read before and after setup plus one, bound the value the screen
		// used.
		long to = Duration.between(quit, ZonedDateTime.now()).getSeconds() + 1;

		assertEquals("Conseguido!", text(salud, R.id.textViewMonoxido));
		assertEquals(100, progress(salud, R.id.progressBarMonoxido));
		assertEquals("Conseguido!", text(salud, R.id.textViewMuerteSubita));
		assertEquals(100, progress(salud, R.id.progressBarMuerteSubita));

		List<String> taste = new ArrayList<>();
		for (long seconds = from; seconds <= to; seconds++) {
			// A day is 86400 seconds, so 10 hours, 36000 s, gives about 41.67 % by this formula.
			taste.add(String.format("%.4f", 100.0 / 86400 * seconds) + " % completado");
		}
		assertTrue(text(salud, R.id.textViewGusto), taste.contains(text(salud, R.id.textViewGusto)));
		// The bar takes the percentage cut to an int, 41 for 10 hours.
		assertEquals((int) (100.0 / 86400 * from), progress(salud, R.id.progressBarGusto));

		// Each pair is a text view and its bar; these three show fixed text and an empty bar.
		for (int[] pro : new int[][] {{R.id.textViewCapacidad, R.id.progressBarCapacidad},
				{R.id.textViewEnfermedad, R.id.progressBarEnfermedad}, {R.id.textViewCancer, R.id.progressBarCancer}}) {
			assertEquals("Sólo versión PRO", text(salud, pro[0]));
			assertEquals(0, progress(salud, pro[1]));
		}
	}

	@Test
	public void ticksOnlyWhileShown() {
		storeQuit(ZonedDateTime.now(), "4.00", "20", "15", "€");
		PrincipalTest.assertTicksOnlyWhileShown(Robolectric.buildActivity(MainActivity.class).setup(), R.id.textViewMonoxido);
	}
}
