/*
 * Shows progress toward a set of timed goals, measured from the last-cigarette date and time saved
 * in shared preferences. onCreate sets up the layout, wires the back button to Inicio and starts a
 * Tiempo countdown. Once a second, its onTick rereads the saved values, works out the whole
 * seconds elapsed, and sets each goal's progress bar and percentage text, or marks the goal
 * achieved once its threshold is passed. onStop cancels the timer and onRestart starts it again,
 * so the views are not refreshed while the activity is stopped.
 */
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
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;

public class MainActivity extends Activity {
/** Ticks while the screen is shown: cancelled in onStop, started again in onRestart. */
Tiempo regresivo;
/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.main);

Button volver = (Button) findViewById(R.id.buttonVolver);
volver.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	Intent volver = new Intent(getApplicationContext(), Inicio.class);
    	startActivity(volver);
    }
});




// 600000000 ms at 1000 ms per tick is about 600000 ticks, roughly 6.9 days. After that onFinish
// does nothing, so the screen stops updating.
regresivo=new Tiempo(600000000,1000);
// onRestart is not called on first creation, so the timer must be started here for the first tick
// to happen.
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
	// CountDownTimer.start() counts again from the full length, so each return to the screen gives
	// a fresh countdown.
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
		// The fields written are the ones just read from c, so c stays at the current date and
		// time.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
		
		
		
		
		//Recoger datos de las preferencias
		SharedPreferences prefs = getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);

		// Preferences are read on every tick, so a newly saved date shows up within about a
		// second. Each default is the matching field of now, so with nothing saved the elapsed
		// time comes out as zero or a few seconds.
		int horaUltimoCigarro = prefs.getInt("horaUltimoCigarro", c.get(Calendar.HOUR_OF_DAY));
		int minutoUltimoCigarro = prefs.getInt("minutoUltimoCigarro", c.get(Calendar.MINUTE));
		int diaUltimoCigarro = prefs.getInt("diaUltimoCigarro", c.get(Calendar.DAY_OF_MONTH));
		int mesUltimoCigarro = prefs.getInt("mesUltimoCigarro", c.get(Calendar.MONTH)+1);
		int anioUltimoCigarro = prefs.getInt("anioUltimoCigarro", c.get(Calendar.YEAR));
		
	
		c2.set(anioUltimoCigarro, mesUltimoCigarro-1, diaUltimoCigarro, horaUltimoCigarro, minutoUltimoCigarro, 00);
		
		//Fin de la recogida de preferencias

		 
		// Obtener la fecha actual en milisegundos y la fecha concreta en milisegundos 
		 long c2time = c2.getTimeInMillis();
		 long Ftime=c.getTimeInMillis();
		 
		 long diff;

		     diff = Ftime - c2time;
		     
		     // A saved date in the future would give a negative span, so it is clamped to zero and
		     // every goal shows 0.
		     if (diff < 0) {
		        diff = 0;
		     }

		     // Integer division drops the leftover milliseconds. For example, 90061000 ms gives
		     // 90061 s, which is 1 day with a remainder of 3661 s. That remainder splits into 1
		     // hour and 1 minute.
		     long seconds = diff / 1000L;
		     
		     //DIAS CALCULO
		     long days = seconds / 86400L;
		     // restodays is the seconds left over after whole days; it feeds the hours and minutes
		     // values.
		     long restodays = (seconds % 86400L);

		     //HORAS CALCULO
		     long hours = restodays/3600;

		     //MINUTOS CALCULO
		     long minutes = (restodays % 3600)/60;

		     //SEGUNDOS CALCULO
		     long segundos = 0;
		
			TextView TextoMonoxido = (TextView) findViewById(R.id.textViewMonoxido);
			TextView TextoSubita = (TextView) findViewById(R.id.textViewMuerteSubita);
			TextView TextoGusto = (TextView) findViewById(R.id.textViewGusto);
			TextView TextoRespiracion = (TextView) findViewById(R.id.textViewMRespiracion);
			TextView TextoDependecia = (TextView) findViewById(R.id.textViewDependencia);
			TextView TextoCirulacion = (TextView) findViewById(R.id.textViewCirculacion);
			TextView TextoCapacidad = (TextView) findViewById(R.id.textViewCapacidad);
			TextView TextoEnfermedad = (TextView) findViewById(R.id.textViewEnfermedad);
			TextView TextoCancer = (TextView) findViewById(R.id.textViewCancer);
			
			
			TextView TituloMonoxido = (TextView) findViewById(R.id.textViewTextoMonoxido);
			TextView TituloSubita = (TextView) findViewById(R.id.textViewTextoMuerteSubita);
			TextView TituloGusto = (TextView) findViewById(R.id.textViewTextoGusto);
			TextView TituloRespiracion = (TextView) findViewById(R.id.textViewTextoRespiracion);
			TextView TituloDependencia = (TextView) findViewById(R.id.textViewTextoDependencia);
			TextView TituloCirculacion = (TextView) findViewById(R.id.textViewTextoCirculacion);
			TextView TituloCapacidad = (TextView) findViewById(R.id.textViewTextoCapacidad);
			TextView TituloEnfermedad = (TextView) findViewById(R.id.textViewTextoEnfermedad);
			TextView TituloCancer = (TextView) findViewById(R.id.textViewTextoCancer);
			TextView TituloSalud = (TextView) findViewById(R.id.textViewPrincipalSalud);

			
			
			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/fuentes.ttf");
			
			TextoMonoxido.setTypeface(face);
			TextoSubita.setTypeface(face);
			TextoGusto.setTypeface(face);
			TextoRespiracion.setTypeface(face);
			TextoDependecia.setTypeface(face);
			TextoCirulacion.setTypeface(face);
			TextoCapacidad.setTypeface(face);
			TextoEnfermedad.setTypeface(face);
			TextoCancer.setTypeface(face);
			
			TituloMonoxido.setTypeface(face);
			TituloSubita.setTypeface(face);
			TituloGusto.setTypeface(face);
			TituloRespiracion.setTypeface(face);
			TituloDependencia.setTypeface(face);
			TituloCirculacion.setTypeface(face);
			TituloCapacidad.setTypeface(face);
			TituloEnfermedad.setTypeface(face);
			TituloCancer.setTypeface(face);
			TituloSalud.setTypeface(face);
			
		
			// Tiempo total sin fumar, en segundos
			double total = seconds;
			// Progress values set below run from 0 to 100, and the cast to int truncates. For
			// example, 600 s gives BCmonoxido 49.98, so the bar shows 49 and the text shows
			// "49.9800 % completado".
			ProgressBar Bmonoxido = (ProgressBar) findViewById(R.id.progressBarMonoxido);
			ProgressBar Bsubita = (ProgressBar) findViewById(R.id.progressBarMuerteSubita);
			ProgressBar Bgusto = (ProgressBar) findViewById(R.id.progressBarGusto);
			ProgressBar Brespiracion = (ProgressBar) findViewById(R.id.progressBarRespiracion);
			ProgressBar Bdependencia = (ProgressBar) findViewById(R.id.progressBarDependencia);
			ProgressBar Bcirculacion = (ProgressBar) findViewById(R.id.progressBarCirculacion);
			ProgressBar Bcapacidad = (ProgressBar) findViewById(R.id.progressBarCapacidad);
			ProgressBar Benfermedad = (ProgressBar) findViewById(R.id.progressBarEnfermedad);
			ProgressBar Bcancer = (ProgressBar) findViewById(R.id.progressBarCancer);
		
		/* PROGRESOS QUE HAY QUE CONSEGUIR
		 	* Monoxido de carbono < 20 minutos
			* Muerte súbita <= 8h
			* Gusto y olor <= 24 horas
			* Respiración <= 48 horas
			* Dependencia <= 20 días
			* Circulación <= 150 días
		 */
			
			double BCmonoxido = 0.0833 * total; //monoxido // 100 / 1200 segundos
			// Each goal's factor is 100 divided by its threshold in seconds, so progress reaches
			// about 100 when the elapsed time reaches that threshold.
			double BCmuerte = 100.0 / 28800 * total; //muerte // 100 / 28800 segundos
			double BCgusto = 100.0 / 86400 * total; //gusto // 100 / 86400 segundos
			double BCrespiracion = 0.000578 * total; // respiracion // 100 / 172800 segundos
			double BCdependencia = 5.78e-05 * total; // dependencia // 100 / 1728000 segundos
			double BCcirculacion = 7.716e-06 * total; //circulacion // 100 / 12960000 segundos
			double BCcapacidad = 3.171e-06 * total; //capacidad // 100 / 31536000 segundos
			double BCenfermedad = 6.341e-08 * total; // enfermedad
			double BCcancer = 3.17e-08 * total; // cancer
			
			// The test is strict. At exactly 1200 s, 0.0833 × 1200 = 99.96, so the bar shows 99
			// and the text shows 99.9600. At 1201 s the bar jumps to 100 and the text reads
			// "Conseguido!".
			if(total > 1200){
				Bmonoxido.setProgress(100);
				TextoMonoxido.setText("Conseguido!");
			}else{
				
				Bmonoxido.setProgress( (int) BCmonoxido );
				// String.format uses the default locale, so the decimal separator follows the
				// device language.
				TextoMonoxido.setText(String.format("%.4f", BCmonoxido) + " % completado");
				
			}

			if(total > 28800){
				Bsubita.setProgress(100);
				TextoSubita.setText("Conseguido!");
			}else{
				
				Bsubita.setProgress( (int) BCmuerte );
				TextoSubita.setText(String.format("%.4f",BCmuerte) + " % completado");
				
			}

			if(total > 86400){
				Bgusto.setProgress(100);
				TextoGusto.setText("Conseguido");
			}else{

				Bgusto.setProgress( (int) BCgusto );
				TextoGusto.setText(String.format("%.4f",BCgusto) + " % completado");

			}

			// The rounded factor gives 0.000578 × 172800 ≈ 99.88 at the threshold. So, as with the
			// other goals, the bar sits at 99 until the next second passes it.
			if(total > 172800){
				Brespiracion.setProgress(100);
				TextoRespiracion.setText("Conseguido");
			}else{

				Brespiracion.setProgress( (int) BCrespiracion );
				TextoRespiracion.setText(String.format("%.4f",BCrespiracion) + " % completado");

			}

			if(total > 1728000){
				Bdependencia.setProgress(100);
				TextoDependecia.setText("Conseguido");
			}else{
				
				Bdependencia.setProgress( (int) BCdependencia );
				TextoDependecia.setText(String.format("%.4f",BCdependencia) + " % completado");

			}

			// At exactly 12960000 s the bar shows 7.716e-06 × 12960000 ≈ 99.999, which truncates
			// to 99.
			if(total > 12960000){
				Bcirculacion.setProgress(100);
				TextoCirulacion.setText("Conseguido");
			}else{

				Bcirculacion.setProgress( (int) BCcirculacion );
				TextoCirulacion.setText(String.format("%.4f",BCcirculacion) + " % completado");

			}

			// Estas cosas sólo estarán disponibles en VERSIÓN PRO
			Bcapacidad.setProgress(0);
			TextoCapacidad.setText("Sólo versión PRO" );
			
			Benfermedad.setProgress(0);
			TextoEnfermedad.setText("Sólo versión PRO" );
			
			Bcancer.setProgress(0);
			TextoCancer.setText("Sólo versión PRO" );
			
			
		
		
	}
	
}
}
