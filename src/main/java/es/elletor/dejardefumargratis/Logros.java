/*
 * Sets up a screen that uses the custom asset font for its title and text and has four buttons.
 * One opens a market search for a package name, one starts Inicio, and the play and stop buttons
 * only show a short toast saying the feature is PRO-only. Nothing here plays media.
 */
package es.elletor.dejardefumargratis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

public class Logros extends Activity {
	MediaPlayer mPlayer;
	MediaController media;
/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.logros);

TextView titulo = (TextView) findViewById(R.id.textViewHipnosisTitulo);
TextView texto = (TextView) findViewById(R.id.textViewTextoHipnosis);
// The font is read from the app's assets and applied only to the title and body views, not to the
// buttons.
Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/fuentes.ttf");
titulo.setTypeface(face);
texto.setTypeface(face);






Button compra = (Button) findViewById(R.id.buttonCompraVersion);
compra.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	// Compra de la versión PRO: abre su ficha en el market
    	        Uri uri = Uri.parse("market://search?q=pname:es.elletor.dejardefumar");
    	        // ACTION_VIEW on a market: URI leaves it to whatever installed app handles that
    	        // scheme to show the search.
    	        Intent i = new Intent(Intent.ACTION_VIEW, uri);
    	        startActivity(i);

}	});




Button volver = (Button) findViewById(R.id.buttonVolver);
volver.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	// Inicio is launched with the application context. The launch does not finish this
    	// activity.
    	Intent volver = new Intent(getApplicationContext(), Inicio.class);
    	startActivity(volver);
    }
});


Button playsi = (Button) findViewById(R.id.buttonPlayM);
playsi.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	// Play and stop give the same response, a short toast, and no playback is started or
    	// stopped.
    	Toast toast1 =
        Toast.makeText(getApplicationContext(),
                "Sólo disponible en Versión PRO!", Toast.LENGTH_SHORT);
 
        toast1.show();

}
});

Button playno = (Button) findViewById(R.id.buttonStopM);
playno.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	Toast toast1 =
        Toast.makeText(getApplicationContext(),
                "Sólo disponible en Versión PRO!", Toast.LENGTH_SHORT);
 
        toast1.show();

}
});




}






}
