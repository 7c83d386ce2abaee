package es.elletor.dejardefumargratis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Settings screen. Every value is kept in the "MisPreferencias" preferences file, which Inicio
 * reads back on each tick.
 */
public class Configuracion extends Activity{

	static final int DATE_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID = 2;
	
	private Button pickDate;
	private Button pickTime;
	private int year;
	private int month;
	private int day;
	private int hours;
	private int min;
	private Button resset;
	private Button precio;
	private Button cantidadcigarrilloscaja;
	private Button cantidadcigarrillosdia;
	private Button divisa;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.configuracion);
	
	// boton de volver 
		Button volver = (Button) findViewById(R.id.buttonVolver);
		volver.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
      	  
      	  Intent volver = new Intent(getApplicationContext(), Inicio.class);
            startActivity(volver);
       	 

          }
         });
	
	/*
	 * Aplicamos fuentes  
	 */
		TextView Tconfiguracion = (TextView)findViewById(R.id.textViewConfiguracionTitulo);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/fuentes.ttf");
		Tconfiguracion.setTypeface(face);
	
		
	/*
			 *  Botón de resetear 
			 */
			resset = (Button) findViewById(R.id.buttonResset);
			resset.setTypeface(face);
			resset.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
					showDialogReset();	
		
			        }
			       });
		
			/*
			 *  Establecer precio 
			 */
			precio = (Button) findViewById(R.id.ButtonEstablecerPrecioCaja);
			precio.setTypeface(face);
			precio.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        
		        	dialogoPrecio();
				        }
				       });
			
			
			/*
			 *  cantidad de cigarrillos por caja
			 */
			cantidadcigarrilloscaja = (Button) findViewById(R.id.ButtonEstablecerCantidadCigarrillosporCaja);
			cantidadcigarrilloscaja.setTypeface(face);
			cantidadcigarrilloscaja.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        
		        	dialogoCantidadCigarrillosPorCaja();
				
		        }
		       });
			
			/*
			 *  cantidad de cigarrillos por dia
			 */
			cantidadcigarrillosdia = (Button) findViewById(R.id.ButtonEstablecerCantidadCigarrillos);
			cantidadcigarrillosdia.setTypeface(face);
			cantidadcigarrillosdia.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        
		        	dialogoCantidadCigarrillosPorDia();
				
		        }
		       });
			
			
			
			/*
			 *  establecer divisa
			 */
			divisa = (Button) findViewById(R.id.ButtonEstablecerDivisa);
			divisa.setTypeface(face);
			divisa.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        
		        	dialogoDivisa();
				
		        }
		       });
			
			/*
			 *  Boton de fecha 
			 */
			pickDate = (Button) findViewById(R.id.ButtonEsblecerFecha);
			pickDate.setTypeface(face);
			pickDate.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
					showDialog(DATE_DIALOG_ID);
		        	}
		       });
			
			
			// get the current date
			final Calendar cal = Calendar.getInstance();
			// Fecha y hora del ultimo cigarro guardadas (mes de 1 a 12)
			SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
			// When a key is absent the current time is the fallback. The month is stored 1 to 12,
			// so "now" is rebuilt with MONTH+1 to match.
			int horaUltimoCigarro = prefs.getInt("horaUltimoCigarro", cal.get(Calendar.HOUR_OF_DAY));
			int minutoUltimoCigarro = prefs.getInt("minutoUltimoCigarro", cal.get(Calendar.MINUTE));
			int diaUltimoCigarro = prefs.getInt("diaUltimoCigarro", cal.get(Calendar.DAY_OF_MONTH));
			int mesUltimoCigarro = prefs.getInt("mesUltimoCigarro", cal.get(Calendar.MONTH)+1);
			int anioUltimoCigarro = prefs.getInt("anioUltimoCigarro", cal.get(Calendar.YEAR));
			
			// These fields seed the pickers in onCreateDialog. They keep the stored 1-based month.
			// Example: March is held as 3.
			hours = horaUltimoCigarro;
			min = minutoUltimoCigarro;
			year = anioUltimoCigarro;
			month = mesUltimoCigarro;
			day = diaUltimoCigarro;
			
			/*
			 *  Boton de hora
			 */
			pickTime = (Button) findViewById(R.id.ButtonEstablecerHora);
			pickTime.setTypeface(face);
			pickTime.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
					showDialog(TIME_DIALOG_ID);
		        	}
		       });
			
			
		   			
	}
	
	private void dialogoPrecio(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.preciocajetilla));
		alert.setMessage(getResources().getString(R.string.introduzcaprecio));


		// Recuperamos el precio de la cajetilla
		SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// The price is stored as a string. The dialog below saves only text that parseDouble reads.
		String preciocajetilla = prefs.getString("preciocajetilla","4.00");
		double preciocajetillaDouble=Double.parseDouble(preciocajetilla);
		
		final EditText input = new EditText(this);
		alert.setView(input);
		// Appending the double normalises the text shown. Example: a stored "4" appears as "4.0".
		input.setText(new StringBuilder().append(preciocajetillaDouble).toString());
		// The raw input type only picks the keyboard. The text is checked when it is saved.
		input.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		input.setSingleLine();
		alert.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				// Recuperamos el texto que ha puesto el usuario
				String precio = input.getText().toString().replace(" ", "").replace("..", ".");
				
			    // Text that is not a number, such as an empty string, is not stored: the next parse in
			    // this screen or in Inicio would throw.
				try {
					Double.parseDouble(precio);
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), "Precio no válido", Toast.LENGTH_SHORT).show();
					return;
				}
			    // coloco en el almacenamiento el numero introducido por el teclado como precio
				SharedPreferences prefs= Configuracion.this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
			    editor. putString("preciocajetilla", precio);
			    editor.commit();
			}
		});

		alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}	
	
	private void dialogoCantidadCigarrillosPorCaja(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.cantidadCigarrillosPorCaja));
		alert.setMessage(getResources().getString(R.string.introduzcacantidadCigarrillosPorCaja));


		// Recuperamos la cantidad de cigarrillos por caja
		SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		String cantidadcigarrillosporcaja = prefs.getString("cantidadcigarrillosporcaja","20");
		// parseInt throws on a non-integer string; the dialog below saves only a count from 1 up.
		int cantidadcigarrillosporcajaInt = Integer.parseInt(cantidadcigarrillosporcaja);
		
		final EditText input = new EditText(this);
		alert.setView(input);
		input.setText(new StringBuilder().append(cantidadcigarrillosporcajaInt).toString());
		input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		input.setSingleLine();
		alert.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				// Recuperamos el texto que ha puesto el usuario
				String cantidadcigarrillosporcaja = input.getText().toString().replace(" ", "").replace("..", ".");
				
			    // Inicio divides the box price by this value, so an empty text or 0 is not stored.
				if (!cantidadValida(cantidadcigarrillosporcaja)) return;
			    // coloco en el almacenamiento el numero introducido por el teclado como cantidad por caja
				SharedPreferences prefs= Configuracion.this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
			    editor. putString("cantidadcigarrillosporcaja", cantidadcigarrillosporcaja);
			    editor.commit();
			}
		});

		alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}
	
	/** Whether the text is a whole count from 1 up; if not, a toast says so. */
	private boolean cantidadValida(String cantidad) {
		try {
			if (Integer.parseInt(cantidad) >= 1) return true;
		} catch (NumberFormatException e) {
			// not a whole number
		}
		Toast.makeText(getApplicationContext(), "Cantidad no válida", Toast.LENGTH_SHORT).show();
		return false;
	}
	
	private void dialogoCantidadCigarrillosPorDia(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.cantidadCigarrillosPorDia));
		alert.setMessage(getResources().getString(R.string.introduzcacantidadCigarrillosPorDia));


		// Recuperamos la cantidad de cigarrillos por dia
		SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// The default of 15 matches the value written by Inicio on first run and by reset.
		String cantidadcigarrillospordia = prefs.getString("cantidadcigarrillospordia","15");
		int cantidadcigarrillospordiaInt = Integer.parseInt(cantidadcigarrillospordia);
		
		final EditText input = new EditText(this);
		alert.setView(input);
		input.setText(new StringBuilder().append(cantidadcigarrillospordiaInt).toString());
		input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		input.setSingleLine();
		alert.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				// Recuperamos el texto que ha puesto el usuario
				String cantidadcigarrillospordia = input.getText().toString().replace(" ", "");
				
			    // 1440 is divided by this value on each tick, so an empty text or 0 is not stored.
				if (!cantidadValida(cantidadcigarrillospordia)) return;
			    // coloco en el almacenamiento el numero introducido por el teclado como cantidad por dia
				SharedPreferences prefs= Configuracion.this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
			    editor. putString("cantidadcigarrillospordia", cantidadcigarrillospordia);
			    editor.commit();
			}
		});

		alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}
	
	
	private void dialogoDivisa(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.tituloestablecerdivisa));
		alert.setMessage(getResources().getString(R.string.textodivisa));


		// Recuperamos la divisa
		SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		String divisa = prefs.getString("divisa","€");
		
		final EditText input = new EditText(this);
		alert.setView(input);
		input.setText(divisa);
		input.setSingleLine();
		// The currency text is limited to 3 characters.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		alert.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				// Recuperamos el texto que ha puesto el usuario
				String divisa = input.getText().toString().replace(" ", "").replace(".", "");
				
			    // coloco en el almacenamiento el texto introducido por el teclado como divisa
				SharedPreferences prefs= Configuracion.this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
			    editor. putString("divisa", divisa);
			    editor.commit();
			}
		});

		alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		
		alert.show();
	}
	
	
	/**
	 * Reset writes the same defaults as the first run in Inicio, with the quit time set to now.
	 * Every key is rewritten, so Inicio's first-run check stays false.
	 */
	private void showDialogReset() throws Resources.NotFoundException {
        new AlertDialog.Builder(this)
        .setTitle(getResources().getString(R.string.resetear))
        .setMessage(getResources().getString(R.string.seguroresetear))
        .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert)) // Icon
        .setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	
            
            	// get the current date
    			final Calendar cal10 = Calendar.getInstance();
    			
    			SharedPreferences prefs= Configuracion.this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
    			SharedPreferences.Editor editor = prefs.edit();
    			editor. putInt("horaUltimoCigarro",cal10.get(Calendar.HOUR_OF_DAY));
    			editor. putInt("minutoUltimoCigarro",cal10.get(Calendar.MINUTE));
    			// Seconds are stored here but never read back by Inicio or this screen.
    			editor. putInt("segundoUltimoCigarro",cal10.get(Calendar.SECOND));
    			editor. putInt("diaUltimoCigarro",cal10.get(Calendar.DAY_OF_MONTH));
    			editor. putInt("mesUltimoCigarro",cal10.get(Calendar.MONTH)+1);
    			editor. putInt("anioUltimoCigarro",cal10.get(Calendar.YEAR));
    			editor. putString("preciocajetilla","4.00");
    			editor. putString("cantidadcigarrillosporcaja","20");
    			editor. putString("cantidadcigarrillospordia","15");
    			editor. putString("divisa","€");
    			
    			
    			// commit() writes synchronously, so Inicio sees the new values on its next tick.
    			editor.commit();
    			Toast toast1 = Toast.makeText(getApplicationContext(), "Datos reseteados!", Toast.LENGTH_SHORT);
	    		toast1.show();            	
            	
            	
            }

        })
        .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                
            	    
            }
        })
        .show();
    }
	
	
	
	
	
	
	// Guarda la hora elegida en el dialogo
	private void updateTime() {
		// Only hour and minute are written here. The date keys keep their earlier values.
		SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor. putInt("horaUltimoCigarro",hours);
		editor. putInt("minutoUltimoCigarro",min);
		editor.commit();
		Toast toast1 = Toast.makeText(getApplicationContext(), "Hora actualizada!", Toast.LENGTH_SHORT);
		toast1.show();
	}
	
	
	/**
	 * Saves the day, month and year from the date picker.
	 */
	private void updateDate() {
		// month viene del dialogo empezando en 0; se guarda de 1 a 12
		SharedPreferences prefs= this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor. putInt("diaUltimoCigarro",day);
		// The picker gives months 0 to 11. The +1 keeps the stored range at 1 to 12. Example: a
		// picked December (11) is stored as 12.
		editor. putInt("mesUltimoCigarro",month+1);
		editor. putInt("anioUltimoCigarro",year);
		editor.commit();
		
		Toast toast1 = Toast.makeText(getApplicationContext(), "Fecha actualizada", Toast.LENGTH_SHORT);
		toast1.show();
	}
	
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yr, int monthOfYear,
		int dayOfMonth) {
			// The raw 0-based month is kept in the field, which no longer matches the 1-based
			// value set in onCreate.
			year = yr;
			month = monthOfYear;
			day = dayOfMonth;
			updateDate();
		}
	};
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			hours = hourOfDay;
			min = minute;
			updateTime();
		}
	};	
	
	
	/**
	 * onCreateDialog builds each dialog once and then reuses it. Values changed later are not
	 * reflected unless the dialog is recreated.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dia = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// month-1 converts the stored 1-based month back to the picker's 0-based month. It is
			// only right while the field still holds the 1-based value.
			dia = new DatePickerDialog(this, dateListener, year, month - 1, day);
			break;
		case TIME_DIALOG_ID:
			dia = new TimePickerDialog(this,timeListener,hours,min,true);
        break;
		}
		
		return dia;
	}
	
}
