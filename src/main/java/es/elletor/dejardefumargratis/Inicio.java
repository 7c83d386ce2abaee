/*
 * Runs the main menu and a savings counter over the "MisPreferencias" store, which Configuracion
 * edits with the same keys. On create it sets the asset font on five titles. When none of the ten
 * keys exist, it seeds defaults and a last-cigarette time of now, then opens Ayuda. It also wires
 * buttons to the other screens and to a store search. A Tiempo countdown ticks once a second;
 * onStop cancels it and onRestart starts it again. Each tick reads the stored time and figures and
 * works out the time since the last cigarette, the cigarettes not smoked and the money saved.
 */
package es.elletor.dejardefumargratis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

public class Inicio extends Activity{
	/** Ticks while the menu is shown: cancelled in onStop, started again in onRestart. */
	Tiempo regresivo;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.inicio);
          
          /*
           *  Aplicar fuentes
           */
          
          TextView Tprincipal = (TextView) findViewById(R.id.textTituloPrincipal);
          
          TextView Tsalud = (TextView)findViewById(R.id.textTituloSalud);
          
          TextView Tlogros = (TextView)findViewById(R.id.textTituloHipnosis);
          
          TextView Tajustes = (TextView)findViewById(R.id.textTituloPreferencias);
          
          TextView TCompra = (TextView)findViewById(R.id.textTituloCompra);
          
  	      Typeface face = Typeface.createFromAsset(getAssets(), "fonts/fuentes.ttf");
  	      
  	      Tprincipal.setTypeface(face);
  	      Tsalud.setTypeface(face);
  	      Tlogros.setTypeface(face);
  	      Tajustes.setTypeface(face);
  	      TCompra.setTypeface(face);
  	    
  	      /*
  	       * Almacenamiento 
  	       */

  			// get the current date
  			final Calendar cal10 = Calendar.getInstance();
  			// This is the same private store, with the same key names, that Configuracion uses; a
  			// key renamed in only one place would make each screen fall back to its own default.
  			SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
  			boolean horaUltimoCigarro = prefs.contains("horaUltimoCigarro");
  			boolean minutoUltimoCigarro = prefs.contains("minutoUltimoCigarro");
  			boolean segundoUltimoCigarro = prefs.contains("segundoUltimoCigarro");
  			boolean diaUltimoCigarro = prefs.contains("diaUltimoCigarro");
  			boolean mesUltimoCigarro = prefs.contains("mesUltimoCigarro");
  			boolean anioUltimoCigarro = prefs.contains("anioUltimoCigarro");
  			boolean preciocajetilla = prefs.contains("preciocajetilla");
  			boolean cantidadcigarrillosporcaja = prefs.contains("cantidadcigarrillosporcaja");
  			boolean cantidadcigarrillospordia = prefs.contains("cantidadcigarrillospordia");
  			boolean divisa = prefs.contains("divisa");
  			
  			// Defaults are written only when all ten keys are absent, as on a fresh install or
  			// after cleared data; if any one key exists nothing is filled in, and readers use
  			// their getInt and getString fallbacks.
  			if(!horaUltimoCigarro && !minutoUltimoCigarro && !segundoUltimoCigarro && !diaUltimoCigarro && !mesUltimoCigarro && !anioUltimoCigarro && !preciocajetilla && !cantidadcigarrillospordia && !cantidadcigarrillosporcaja && !divisa ){
  				
  				SharedPreferences.Editor editor = prefs.edit();
  				editor. putInt("horaUltimoCigarro",cal10.get(Calendar.HOUR_OF_DAY));
  				editor. putInt("minutoUltimoCigarro",cal10.get(Calendar.MINUTE));
  				editor. putInt("segundoUltimoCigarro",cal10.get(Calendar.SECOND));
  				editor. putInt("diaUltimoCigarro",cal10.get(Calendar.DAY_OF_MONTH));
  				// Calendar.MONTH runs 0 to 11 and the store keeps 1 to 12, so March is saved as 3;
  				// readers subtract one again.
  				editor. putInt("mesUltimoCigarro",cal10.get(Calendar.MONTH)+1);
  				editor. putInt("anioUltimoCigarro",cal10.get(Calendar.YEAR));
  				editor. putString("preciocajetilla","4.00");
  				editor. putString("cantidadcigarrillosporcaja","20");
  				editor. putString("cantidadcigarrillospordia","15");
  				editor. putString("divisa","€");
  				
  				
  				editor.commit();
  				 // The help screen opens on top of the menu only on this first run.
  				 Intent ayuda = new Intent(getApplicationContext(), Ayuda.class);
                   startActivity(ayuda);
  			}
  			
  			/*
  			 *  Compra
  			 */
  			Button compra = (Button) findViewById(R.id.buttonCompra);
  			compra.setOnClickListener(new View.OnClickListener() {
  				
  				@Override
  				public void onClick(View arg0) {
  					Uri uri = Uri.parse("market://search?q=pname:" + "es.elletor.dejardefumar"); 
  			        Intent i = new Intent(Intent.ACTION_VIEW, uri); 
  			        startActivity(i); 					
  					
  				}

  			});
  			
	          
          Button salud;
  		    Button configuracion;	


  		    salud = (Button) findViewById(R.id.buttonSalud);
  		   configuracion = (Button) findViewById(R.id.buttonConfiguracion);
  		    // Each menu button starts its screen with a new intent and leaves this activity
  		    // running below it.
  		    salud.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
              	  
              	  Intent salud = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(salud);
               	 

                  }
                 });

  		    configuracion.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
              	  
              	  Intent configuracion = new Intent(getApplicationContext(), Configuracion.class);
                    startActivity(configuracion);
                    
               	 

                  }
                 });
  		    
  		    
  		    Button logros = (Button) findViewById(R.id.buttonHipnosis);
  		logros.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
              	  
              	  Intent logros = new Intent(getApplicationContext(), Logros.class);
                    startActivity(logros);
               	 

                  }
                 });
		    
		  Button principal;
		  principal = (Button) findViewById(R.id.buttonPrincipal);
		  principal.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  
            	  Intent principal = new Intent(getApplicationContext(), Principal.class);
                  startActivity(principal);
            
          	
           	 

          }
         });
          
      	// 600,000,000 ms is about 6.9 days of one-second ticks, paused while the menu is stopped.
      	regresivo = new Tiempo(600000000,1000);
      	// The timer is started once here; onRestart is not called on first launch, so this is the
      	// only start then.
      	regresivo.start();
    
}

	@Override
	protected void onStop() {
		super.onStop();
		// Ticks stop while the menu is hidden; nothing is lost, as each tick recomputes from the
		// clock and the stored time.
		regresivo.cancel();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// CountDownTimer.start restarts from the full duration rather than resuming, so the whole
		// window begins again on each return.
		regresivo.start();
	}

/**
 * Tiempo is an inner, non-static class, so onTick can read the store through Inicio.this.
 */
public class Tiempo extends CountDownTimer {
	
	public Tiempo(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);   
	}

	public void onTick(long millisUntilFinished) {
		
		/*
		* Funcion que saca los valores (en cigarros no fumados) de horas, minutos, segundos y dias.
		*/

		// get the current date
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
        
		// The stored month is 1 to 12; cal2.set below takes it less one, as Calendar counts 0 to 11.
		cal1.set(cal1.get(cal1.YEAR), cal1.get(cal1.MONTH), cal1.get(cal1.DAY_OF_MONTH), cal1.get(cal1.HOUR_OF_DAY), cal1.get(cal1.MINUTE), cal1.get(cal1.SECOND));
		
		/*
		
		so ha fumado
		horaUltimoCigarro = Hora del ultimo cigarro fumado
		minutoUltimoCigarro = Minuto del ultimo cigarro fumado
		diaUltimoCigarro = Dia del ultimo cigarro fumado
		mesUltimoCigarro = Mes del ultimo cigarro fumado
		anioUltimoCigarro = Año del ultimo cigarro fumado
		*/
		SharedPreferences prefs= Inicio.this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// These fallbacks apply only to missing keys. The minute default is one ahead, so cal2
		// lands after now and diff is clamped to 0; for example, now 12:00:30 gives cal2 12:01:00
		// and a diff of -30 s.
		int horaUltimoCigarro = prefs.getInt("horaUltimoCigarro", cal1.get(Calendar.HOUR_OF_DAY));
		int minutoUltimoCigarro = prefs.getInt("minutoUltimoCigarro", cal1.get(Calendar.MINUTE)+1);
		int diaUltimoCigarro = prefs.getInt("diaUltimoCigarro", cal1.get(Calendar.DAY_OF_MONTH));
		int mesUltimoCigarro = prefs.getInt("mesUltimoCigarro", cal1.get(Calendar.MONTH)+1);
		int anioUltimoCigarro = prefs.getInt("anioUltimoCigarro", cal1.get(Calendar.YEAR));
		String preciocajetilla= prefs.getString("preciocajetilla", "4.00");
		String cantidadcigarrillosporcaja =prefs.getString("cantidadcigarrillosporcaja", "20");
		String cantidadcigarrillospordia= prefs.getString("cantidadcigarrillospordia", "15");
		// These parses throw NumberFormatException on non-numeric text; Configuracion checks input
		// before saving, and the first-run seed and the reset write valid values.
		double preciocajetillaDouble=Double.parseDouble(preciocajetilla);
		int cantidadcigarrillosporcajaInt= Integer.parseInt(cantidadcigarrillosporcaja);
		int cantidadcigarrillospordiaInt= Integer.parseInt(cantidadcigarrillospordia);
		
		// Seconds are set to 0, so the stored time is taken at the start of its minute.
		cal2.set(anioUltimoCigarro, mesUltimoCigarro-1, diaUltimoCigarro, horaUltimoCigarro, minutoUltimoCigarro, 0);
		// Tiempo en milisegundos que han pasado
		long milis1 = cal1.getTimeInMillis();
		long milis2 = cal2.getTimeInMillis();
		long diff = milis1 - milis2;
		// Condicion de que la diferencia siempre debe ser positivo.
		if (diff < 0) {
			// The clamp makes a last-cigarette time in the future give zero counts instead of
			// negative ones.
			diff = 0; 	
		}
		// Calculamos los segundos, minutos, dias y horas
		long diffSeconds = diff / 1000;
		// Whole days come first, then the remaining hours and minutes. Example: diffSeconds 93784
		// gives 1 day with 7384 left, which is 2 hours and 3 minutes.
		long days = diffSeconds / (24 * 60 * 60);
		long restodays = diffSeconds % (24*60*60);
		long hours = restodays / (60 * 60) ;
		long minutes = (restodays % (60 * 60)) / 60;
		long seconds = 0;
		// Unlike the hours and minutes above, these are totals since the last cigarette, not
		// remainders.
		long totalHoras = diffSeconds / 3600;
		long minutospasadas = diffSeconds / 60;
		// Minutes between cigarettes. Example: 15 a day gives 96, and 7 a day gives 205.7.
		float minutosentrecigarrillos =(1440f/cantidadcigarrillospordiaInt);
		// The count is truncated to whole cigarettes: 1440 minutes passed at 96 minutes per
		// cigarette gives 15.
		long cigarrossinfumar = (long) (minutospasadas/minutosentrecigarrillos);
		// Each cigarette costs the box price over the box size, so 15 × (4.00 / 20) = 3.0; the
		// cast drops the fraction, so 2.99 becomes 2.
		long ahorro = (long) (cigarrossinfumar * ((preciocajetillaDouble)/cantidadcigarrillosporcajaInt));
		// Mensaje
		String mensaje = "Llevas " + days + " días, " + hours + " horas y " + minutes + " minutos sin fumar!";


	}

	/**
	 * Nothing runs when the countdown ends; ticks stop until onRestart starts it again.
	 */
	public void onFinish() {

		}
	}

}
