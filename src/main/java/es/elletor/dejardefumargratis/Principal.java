package es.elletor.dejardefumargratis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

public class Principal extends Activity {
	/**
	 * Holds the elapsed-time text, rebuilt on every tick before it is shown.
	 */
	String todo;
	/** Ticks while the screen is shown: cancelled in onStop, started again in onRestart. */
	Tiempo regresivo;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principal);

		Button volver = (Button) findViewById(R.id.buttonVolver);
		volver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent volver = new Intent(getApplicationContext(), Inicio.class);
				startActivity(volver);
			}
		});




		// One-second refresh for about 6.9 days (600000000 ms), paused while the screen is stopped.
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
			// Defaults apply until settings are saved: 4.00 per pack, 20 per pack, 15 per day,
			// euro sign.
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

			// A last-cigarette date in the future is shown as zero time, zero cigarettes and zero
			// money.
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
			// With the defaults, 96 minutes between cigarettes. Example: 1 day = 1440 min gives 15
			// cigarettes.
			long cigarrossinfumar = (long) ( minutospasadas / minutosentrecigarrillos); 

			long dineroAhorradoLong = (long) (cigarrossinfumar*(preciocajetillaDouble/cantidadcigarrillosporcajaInt));


			long cigarrosSinFumar = cantidadcigarrillospordiaInt * days;
			// Exact saving used for display. Example: 15 × (4.00 / 20) = 3.00.
			double dineroAhorrado = (cigarrossinfumar) * (preciocajetillaDouble/cantidadcigarrillosporcajaInt);
			long dineroSinFumarLong = cigarrosSinFumar * 5;


			// Uses the plural day label above one day and the singular at exactly one. The hours
			// part is omitted whenever hours is 0; under a day, one hour takes the singular.
			if(days>1){
				if(hours>0){
					todo =  days + " " + getString(R.string.dias) + ", " + hours + " " + getString(R.string.horas) + ", " + minutes + " " + getString(R.string.minutos);
				}else{
					todo =  days + " " + getString(R.string.dias) + ", " + minutes + " " + getString(R.string.minutos);
				}
			}else if(days==1){
				if(hours>0){
					todo =  days + " " + getString(R.string.dia) + ", " + hours + " " + getString(R.string.horas) + ", " + minutes + " " + getString(R.string.minutos);
				}else{
					todo =  days + " " + getString(R.string.dia) + ", " + minutes + " " + getString(R.string.minutos);
				}
			}else{
				if(hours>1){
					todo =  hours + " " + getString(R.string.horas) + ", " + minutes + " " + getString(R.string.minutos);
				}else{
					if(hours==1){
						todo =  hours + " " + getString(R.string.hora) + ", " + minutes + " " + getString(R.string.minutos);
					}else{
						todo =  minutes + " " + getString(R.string.minutos);
					}
				}
			}






			// Views are looked up on every tick, so the principal layout must define all these
			// ids.
			TextView TituloPrincipal = (TextView) findViewById(R.id.textViewPrincipalTitulo);
			
			TextView TituloTiempoSinFumar = (TextView) findViewById(R.id.textViewTituloTiempoSinFumar);
			TextView TiempoSinFumar = (TextView) findViewById(R.id.textViewTiempoSinFumar);
			
			TextView TituloCigarrosSinFumar = (TextView) findViewById(R.id.textViewTituloCigarrosSinFumar);
			TextView CigarrosSinFumar = (TextView) findViewById(R.id.textViewCigarrosSinFumar);
			
			TextView TituloDineroAhorrado = (TextView) findViewById(R.id.textViewTituloDineroAhorrado);
			TextView DineroAhorrado = (TextView) findViewById(R.id.textViewDineroAhorrado);


			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/fuentes.ttf");
			
			TituloPrincipal.setTypeface(face);
			TituloTiempoSinFumar.setTypeface(face);
			TiempoSinFumar.setTypeface(face);
			TituloCigarrosSinFumar.setTypeface(face);
			CigarrosSinFumar.setTypeface(face);
			TituloDineroAhorrado.setTypeface(face);
			DineroAhorrado.setTypeface(face);
	

			TiempoSinFumar.setText(todo);
			// Shows the minute-based count, not the whole-day count computed above.
			CigarrosSinFumar.setText(cigarrossinfumar + " " + getString(R.string.cigarrillos));
			// %.2f follows the default locale, so the decimal separator may be a comma. The
			// currency text follows the amount.
			DineroAhorrado.setText(String.format("%.2f", dineroAhorrado) + " " + divisa);


		}

	}

}
