/*
 * Shows the help screen: it sets one font from the app assets on the title and body text, and its
 * button starts Inicio. Inicio opens it on first run, right after writing the default settings.
 */
package es.elletor.dejardefumargratis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;

public class Ayuda extends Activity {

	  MediaPlayer mPlayer;
	  MediaController media;
	
	
	  @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ayuda);
            
        	TextView titulo;
    		titulo = (TextView) findViewById(R.id.textViewAyudaTitulo);
    		TextView texto;
    		texto = (TextView) findViewById(R.id.textViewTextoayuda);
    		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/fuentes.ttf");
    		titulo.setTypeface(face);
    		texto.setTypeface(face);
      

    		Button volver = (Button) findViewById(R.id.buttonAyuda);
    		volver.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  
            	  // A fresh Inicio is started and this screen is not finished, so it stays on the
            	  // back stack below the menu.
            	  Intent volver = new Intent(getApplicationContext(), Inicio.class);
                  startActivity(volver);
            	 

                }
               });
      
	  }
	
	
	
	
	
}
