/*
 * Robolectric tests for the Inicio activity. On the first launch it must write default settings,
 * set the quit time to now and start Ayuda exactly once. Its menu buttons must start their screens
 * or a store intent. The static helpers storedQuit, assertDefaultsWithTheQuitBetween and
 * assertStore are also called from the other screens' tests.
 */
package es.elletor.dejardefumargratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	@Test
	public void firstLaunchWritesDefaultsAndOpensHelpOnlyOnce() {
		// Lower bound cut to the minute, since the stored quit time has no seconds.
		ZonedDateTime before = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES);
		Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
		ZonedDateTime after = ZonedDateTime.now();

		SharedPreferences prefs = inicio.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		assertDefaultsWithTheQuitBetween(prefs, before, after);
		assertEquals(Ayuda.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());

		// Snapshot of every stored setting. If it is still equal after a second launch, that
		// launch wrote nothing new or changed.
		Map<String, ?> written = new HashMap<>(prefs.getAll());
		Inicio again = Robolectric.buildActivity(Inicio.class).setup().get();
		assertEquals(written, prefs.getAll());
		// The second launch starts no activity, so Ayuda opens only on the first.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void menuButtonsOpenTheirScreensAndTheStore() {
		Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
		// Consumed here so the loop below reads only the intents its own clicks start.
		shadowOf(inicio).getNextStartedActivity(); // the help screen of the first run
		int[] buttons = {R.id.buttonPrincipal, R.id.buttonSalud, R.id.buttonHipnosis, R.id.buttonConfiguracion};
		Class<?>[] screens = {Principal.class, MainActivity.class, Logros.class, Configuracion.class};
		// buttons and screens pair by index, and each intent is taken right after its click.
		for (int i = 0; i < buttons.length; i++) {
			inicio.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
		}
		inicio.findViewById(R.id.buttonCompra).performClick();
		assertStore(shadowOf(inicio).getNextStartedActivity());
	}

	/** The quit time as the app stores it, to the minute. */
	static ZonedDateTime storedQuit(SharedPreferences prefs) {
		// The month is read as stored, 1 to 12. If a key is missing, its default 0 makes
		// ZonedDateTime.of throw and the test fails.
		return ZonedDateTime.of(prefs.getInt("anioUltimoCigarro", 0), prefs.getInt("mesUltimoCigarro", 0),
				prefs.getInt("diaUltimoCigarro", 0), prefs.getInt("horaUltimoCigarro", 0),
				prefs.getInt("minutoUltimoCigarro", 0), 0, 0, ZoneId.systemDefault());
	}

	/** The defaults of a first run or a reset, with a quit time taken between the two readings. */
	static void assertDefaultsWithTheQuitBetween(SharedPreferences prefs, ZonedDateTime before, ZonedDateTime after) {
		assertEquals("4.00", prefs.getString("preciocajetilla", null));
		assertEquals("20", prefs.getString("cantidadcigarrillosporcaja", null));
		assertEquals("15", prefs.getString("cantidadcigarrillospordia", null));
		assertEquals("€", prefs.getString("divisa", null));
		ZonedDateTime quit = storedQuit(prefs);
		// Inclusive on both ends: passes when before <= quit <= after.
		assertTrue(quit + " not now", !quit.isBefore(before) && !quit.isAfter(after));
	}

	static void assertStore(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://search?q=pname:es.elletor.dejardefumar"), intent.getData());
	}
}
