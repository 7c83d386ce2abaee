package es.elletor.dejardefumargratis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;

import java.util.Calendar;

/**
 * Reuses the achievements layout. Its timer computes elapsed time and savings but writes none of
 * them to a view.
 */
public class Medallas extends Activity {
	/** Ticks while the screen is shown: cancelled in onStop, started again in onRestart. */
	Tiempo regresivo;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logros);


		// Same 600000000 ms / 1000 ms timer as the other screens, about 6.9 days of one-second
		// ticks.
		regresivo=new Tiempo(600000000,1000);
		regresivo.start();




	}

	@Override
	protected void onStop() {
		super.onStop();
		regresivo.cancel();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		regresivo.start();
	}

	public class Tiempo extends CountDownTimer{

		public Tiempo(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {
			Calendar c = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
			
			
			//Recoger datos de las preferencias
			SharedPreferences prefs = getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
			
			int horaUltimoCigarro = prefs.getInt("horaUltimoCigarro", c.get(Calendar.HOUR_OF_DAY));
			int minutoUltimoCigarro = prefs.getInt("minutoUltimoCigarro", c.get(Calendar.MINUTE));
			int diaUltimoCigarro = prefs.getInt("diaUltimoCigarro", c.get(Calendar.DAY_OF_MONTH));
			int mesUltimoCigarro = prefs.getInt("mesUltimoCigarro", c.get(Calendar.MONTH)+1);
			int anioUltimoCigarro = prefs.getInt("anioUltimoCigarro", c.get(Calendar.YEAR));
			// Prices and counts are stored as strings. Non-numeric text makes the parse calls
			// below throw NumberFormatException on every tick.
			String preciocajetilla = prefs.getString("preciocajetilla", "4.00");
			String cantidadcigarrillosporcaja = prefs.getString("cantidadcigarrillosporcaja", "20");
			String cantidadcigarrillospordia = prefs.getString("cantidadcigarrillospordia", "15");
			String divisa = prefs.getString("divisa", "€");

			//Convierte de String a Numéricos los datos con los que se debe trabajar
			double preciocajetillaDouble = Double.parseDouble(preciocajetilla);
			int cantidadcigarrillosporcajaInt = Integer.parseInt(cantidadcigarrillosporcaja);
			int cantidadcigarrillospordiaInt = Integer.parseInt(cantidadcigarrillospordia);
			
			c2.set(anioUltimoCigarro, mesUltimoCigarro-1, diaUltimoCigarro, horaUltimoCigarro, minutoUltimoCigarro, 00);
			//Fin de la recogida de preferencias
			
			
			// Obtener la fecha actual en milisegundos y la fecha concreta en milisegundos 
			long c2time = c2.getTimeInMillis();
			long Ftime=c.getTimeInMillis();

			long diff;

			diff = Ftime - c2time;

			// A future last-cigarette date counts as zero elapsed time.
			if (diff < 0) {
				diff = 0;
			}

			long seconds = diff / 1000L;

			//DIAS CALCULO
			long days = seconds / 86400L;
			long restodays = (seconds % 86400L);

			//HORAS CALCULO
			long hours = restodays/3600;

			//MINUTOS CALCULO
			long minutes = (restodays % 3600)/60;

			//SEGUNDOS CALCULO
			long segundos = 0;


			
			// Calculos para el análisis del ahorro y del tiempo que has estado sin fumar
			
			long horasTotales = seconds/3600;
			long minutospasadas = seconds/60;
			
		
			
			// Minutos entre cigarrillo y cigarrillo
			float minutosentrecigarrillos = 1440f / cantidadcigarrillospordiaInt;
			// Example: 960 elapsed minutes / 96 = 10 cigarettes not smoked.
			long cigarrossinfumar = (long) ( minutospasadas / minutosentrecigarrillos); 
			
			// Price per cigarette times cigarettes: 10 × (4.00 / 20) = 2.0.
			long dineroAhorradoLong = (long) (cigarrossinfumar*(preciocajetillaDouble/cantidadcigarrillosporcajaInt));
			
			
			// A second count based on whole days only, e.g. 2 days × 15 = 30.
			long cigarrosSinFumar = cantidadcigarrillospordiaInt * days;
			double dineroAhorrado = (cigarrossinfumar) * (preciocajetillaDouble/cantidadcigarrillosporcajaInt);
			long dineroSinFumarLong = cigarrosSinFumar * 5;

			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/fuentes.ttf");


		}

	}
	
}
