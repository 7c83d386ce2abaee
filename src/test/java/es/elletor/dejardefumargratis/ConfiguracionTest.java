/*
 * Robolectric tests for the Configuracion activity. Each test clicks a settings button, answers
 * the dialog it opens and reads the values back from the MisPreferencias shared preferences. The
 * helpers answer and click drive the text dialogs, while the date, time and reset tests click
 * dialog buttons directly. Some tests seed settings first through PrincipalTest.storeQuit, and the
 * reset test checks its result through InicioTest.assertDefaultsWithTheQuitBetween.
 */
package es.elletor.dejardefumargratis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own freshly set-up activity
	 * and a prefs handle on the file that activity writes.
	 */
	Configuracion configuracion = Robolectric.buildActivity(Configuracion.class).setup().get();
	SharedPreferences prefs = configuracion.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

	/** Opens the dialog of a settings button, types into it and answers with the given button. */
	void answer(int button, String typed, int which) {
		configuracion.findViewById(button).performClick();
		// The latest alert dialog is the one the click just opened. Its custom view is cast to
		// EditText, so this helper fits only the text-entry dialogs.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(typed);
		click(dialog, which);
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs what the click queued on the main looper before the caller asserts, so toasts and
		// stored values are in place.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dialogsStoreWhatIsTypedOnYesOnly() {
		answer(R.id.ButtonEstablecerPrecioCaja, "5.50", DialogInterface.BUTTON_POSITIVE);
		assertEquals("5.50", prefs.getString("preciocajetilla", null));
		// Answering no with a different value must leave the earlier 5.50 in place.
		answer(R.id.ButtonEstablecerPrecioCaja, "9", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("5.50", prefs.getString("preciocajetilla", null));

		answer(R.id.ButtonEstablecerCantidadCigarrillosporCaja, "25", DialogInterface.BUTTON_POSITIVE);
		assertEquals("25", prefs.getString("cantidadcigarrillosporcaja", null));
		answer(R.id.ButtonEstablecerCantidadCigarrillos, "10", DialogInterface.BUTTON_POSITIVE);
		assertEquals("10", prefs.getString("cantidadcigarrillospordia", null));
		answer(R.id.ButtonEstablecerDivisa, "$", DialogInterface.BUTTON_POSITIVE);
		assertEquals("$", prefs.getString("divisa", null));
	}

	@Test
	public void emptyOrZeroEntriesAreNotStoredSoTheDialogsOpenAgain() {
		// Valid settings are seeded first. The empty and zero entries below are answered with yes
		// and must be rejected with a toast.
		PrincipalTest.storeQuit(ZonedDateTime.now(), "5.50", "25", "10", "$");
		answer(R.id.ButtonEstablecerPrecioCaja, "", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Precio no válido", ShadowToast.getTextOfLatestToast());
		// The zero per-pack entry gets no toast check; the next assert reads the toast raised by
		// the empty per-day entry.
		answer(R.id.ButtonEstablecerCantidadCigarrillosporCaja, "0", DialogInterface.BUTTON_POSITIVE);
		answer(R.id.ButtonEstablecerCantidadCigarrillos, "", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Cantidad no válida", ShadowToast.getTextOfLatestToast());

		// After the rejected entries, the same buttons must still open dialogs that store valid
		// values.
		answer(R.id.ButtonEstablecerPrecioCaja, "6", DialogInterface.BUTTON_POSITIVE);
		answer(R.id.ButtonEstablecerCantidadCigarrillosporCaja, "20", DialogInterface.BUTTON_POSITIVE);
		answer(R.id.ButtonEstablecerCantidadCigarrillos, "12", DialogInterface.BUTTON_POSITIVE);
		assertEquals("6", prefs.getString("preciocajetilla", null));
		assertEquals("20", prefs.getString("cantidadcigarrillosporcaja", null));
		assertEquals("12", prefs.getString("cantidadcigarrillospordia", null));
	}

	@Test
	public void pickersStoreTheQuitDateWithItsMonthFromOneAndTheTime() {
		configuracion.findViewById(R.id.ButtonEsblecerFecha).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker's month counts from zero, so 10 here is stored as month 11 below.
		date.updateDate(2026, 10, 20);
		click(date, DialogInterface.BUTTON_POSITIVE);
		assertEquals(20, prefs.getInt("diaUltimoCigarro", 0));
		assertEquals(11, prefs.getInt("mesUltimoCigarro", 0));
		assertEquals(2026, prefs.getInt("anioUltimoCigarro", 0));
		assertEquals("Fecha actualizada", ShadowToast.getTextOfLatestToast());

		configuracion.findViewById(R.id.ButtonEstablecerHora).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(7, 45);
		click(time, DialogInterface.BUTTON_POSITIVE);
		assertEquals(7, prefs.getInt("horaUltimoCigarro", 0));
		assertEquals(45, prefs.getInt("minutoUltimoCigarro", 0));
	}

	@Test
	public void resetOnYesWritesTheDefaultsWithTheQuitNow() {
		PrincipalTest.storeQuit(ZonedDateTime.now().minusYears(1), "5.50", "25", "10", "$");
		// Cut to the minute because the stored quit time keeps no seconds. At 10:15:42 the bound
		// becomes 10:15:00, which a stored 10:15 does not precede.
		ZonedDateTime before = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES);
		configuracion.findViewById(R.id.buttonResset).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Read after the click so the reset's own clock reading falls between the two bounds.
		ZonedDateTime after = ZonedDateTime.now();
		InicioTest.assertDefaultsWithTheQuitBetween(prefs, before, after);
		assertEquals("Datos reseteados!", ShadowToast.getTextOfLatestToast());
	}
}
