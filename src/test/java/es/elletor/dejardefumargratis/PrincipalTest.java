/*
 * Robolectric tests for the Principal activity, plus shared helpers used by the other screens'
 * tests. storeQuit writes the settings straight into MisPreferencias before a screen is built, and
 * text reads a view's text. assertTicksOnlyWhileShown stops a screen, changes the settings and
 * checks that the view changes only after resume. The tests check the elapsed time, cigarettes and
 * money shown for a past, a future and a months-old quit.
 */
package es.elletor.dejardefumargratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	/** Writes the settings as the settings screen stores them: the month 1 to 12. */
	static void storeQuit(ZonedDateTime quit, String price, String perPack, String perDay, String currency) {
		// commit writes synchronously, so a screen built right after reads these values. Seconds
		// are always stored as 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit()
				.putInt("horaUltimoCigarro", quit.getHour()).putInt("minutoUltimoCigarro", quit.getMinute())
				.putInt("segundoUltimoCigarro", 0).putInt("diaUltimoCigarro", quit.getDayOfMonth())
				.putInt("mesUltimoCigarro", quit.getMonthValue()).putInt("anioUltimoCigarro", quit.getYear())
				.putString("preciocajetilla", price).putString("cantidadcigarrillosporcaja", perPack)
				.putString("cantidadcigarrillospordia", perDay).putString("divisa", currency).commit();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Moves the quit two days back while the screen is stopped: it shows the change only once restarted. */
	static void assertTicksOnlyWhileShown(ActivityController<? extends Activity> screen, int id) {
		String shown = text(screen.get(), id);
		screen.pause().stop();
		storeQuit(ZonedDateTime.now().minusDays(2), "5.00", "20", "20", "$");
		// Three seconds of main-looper time would run any tick still scheduled while stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(shown, text(screen.get(), id));
		screen.restart().resume();
		// Runs the ticks queued by resume so the view picks up the new settings.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(shown, text(screen.get(), id));
	}

	static Principal open() {
		return Robolectric.buildActivity(Principal.class).setup().get();
	}

	@Test
	public void showsTimeCigarettesAndMoneySinceTheQuit() {
		ZonedDateTime now = ZonedDateTime.now();
		// 1577 minutes, shown as 1 día, 2 horas, 17 minutos.
		long minutes = 26 * 60 + 17;
		storeQuit(now.minusMinutes(minutes), "5.00", "20", "20", "$");
		Principal principal = open();
		// the tick's clock may have reached the next minute
		String time = text(principal, R.id.textViewTiempoSinFumar);
		// 1577, or 1578 if the minute rolled over between storing and the tick.
		long elapsed = time.equals("1 día, 2 horas, 17 minutos") ? minutes : minutes + 1;
		assertEquals("1 día, 2 horas, " + (elapsed - 26 * 60) + " minutos", time);
		// 20 a day is one every 72 minutes: 1577 / 72 = 21 cigarettes, and 21 * 5.00 / 20 = 5.25
		// $.
		long cigarettes = elapsed / 72;
		assertEquals(cigarettes + " cigarrillos", text(principal, R.id.textViewCigarrosSinFumar));
		assertEquals(String.format("%.2f", cigarettes * 5.00 / 20) + " $", text(principal, R.id.textViewDineroAhorrado));
	}

	@Test
	public void ticksOnlyWhileShown() {
		storeQuit(ZonedDateTime.now(), "5.00", "20", "20", "$");
		assertTicksOnlyWhileShown(Robolectric.buildActivity(Principal.class).setup(), R.id.textViewTiempoSinFumar);
	}

	@Test
	public void quitInTheFutureShowsZero() {
		// A quit two days ahead must show zero time, cigarettes and money.
		storeQuit(ZonedDateTime.now().plusDays(2), "5.00", "20", "20", "$");
		Principal principal = open();
		assertEquals("0 minutos", text(principal, R.id.textViewTiempoSinFumar));
		assertEquals("0 cigarrillos", text(principal, R.id.textViewCigarrosSinFumar));
		assertEquals(String.format("%.2f", 0.0) + " $", text(principal, R.id.textViewDineroAhorrado));
	}

	@Test
	public void countsWholeDaysOverMonthsOfUnequalLength() {
		// Quitting 1 to 3 months back spans months of 28 to 31 days, so the day count must come
		// from the real duration.
		for (int months = 1; months <= 3; months++) {
			ZonedDateTime now = ZonedDateTime.now();
			ZonedDateTime quit = now.minusMonths(months).truncatedTo(ChronoUnit.MINUTES);
			storeQuit(quit, "5.00", "20", "20", "$");
			Principal principal = open();
			Duration elapsed = Duration.between(quit, now);
			String time = text(principal, R.id.textViewTiempoSinFumar);
			// The first word of the shown time is the count of whole days.
			assertEquals(months + " months back: " + time, elapsed.toDays(), Long.parseLong(time.split(" ")[0]));
			List<String> cigarettes = Arrays.asList(elapsed.toMinutes() / 72 + " cigarrillos",
					(elapsed.toMinutes() + 1) / 72 + " cigarrillos");
			String shown = text(principal, R.id.textViewCigarrosSinFumar);
			assertTrue(months + " months back: " + shown, cigarettes.contains(shown));
		}
	}
}
