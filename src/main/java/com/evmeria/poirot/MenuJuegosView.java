/*
 * Shows the game-category menu: each category button closes this screen and opens
 * ListadoTitulosView, passing the chosen category as the "TIPO" string extra. One Intent and one
 * Bundle, built in onCreate, are shared by all six click listeners. The Back key returns to
 * InicioView instead of the previous screen. The options menu offers share, rate and about
 * entries, with the share intent and the about dialog built by static helpers on InicioView.
 */
package com.evmeria.poirot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MenuJuegosView extends Activity{

	private TextView titleMenu;
	private Button btnAsesinatos;
	private Button btnEnigmas;
	private Button btnLogica;
	private Button btnIngenio;
	private Button btnTerror;
	private Button btnCripto;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_juegos);
        
		// Must run after setContentView, because findViewById only finds views in the inflated
		// layout; called earlier, the button fields stay null and the setOnClickListener calls
		// below would fail.
		inicializarVariables();
		
		// Shared by every listener: each click overwrites the single "TIPO" key and copies the
		// bundle into the intent, so the receiving screen gets only the value of the button
		// pressed.
		final Intent intent = new Intent(this, ListadoTitulosView.class);
		final Bundle bundle = new Bundle();
		
		btnEnigmas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bundle.putString("TIPO", "ENIGMA");
				intent.putExtras(bundle);
				// The menu is removed from the back stack before the list screen starts, so
				// leaving the list does not come back here.
				finish();
				startActivity(intent);
			}
		});
		
		btnLogica.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bundle.putString("TIPO", "LOGICA");
				intent.putExtras(bundle);
				finish();
				startActivity(intent);
			}
		});
		
		btnIngenio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bundle.putString("TIPO", "INGENIO");
				intent.putExtras(bundle);
				finish();
				startActivity(intent);
			}
		});
		
		btnTerror.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bundle.putString("TIPO", "TERROR");
				intent.putExtras(bundle);
				finish();
				startActivity(intent);
			}
		});
		
		btnCripto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bundle.putString("TIPO", "CRIPTOGRAFIA");
				intent.putExtras(bundle);
				finish();
				startActivity(intent);
			}
		});
		
		btnAsesinatos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The murders button sends "DETECTIVE", not a value derived from its own name.
				bundle.putString("TIPO", "DETECTIVE");
				intent.putExtras(bundle);
				finish();
				startActivity(intent);
			}
		});
	}
	
	/**Inicializa los componentes y variables de la vista*/
 	private void inicializarVariables()
 	{
 		titleMenu=(TextView)findViewById(R.id.title_menu);
 		btnAsesinatos=(Button)findViewById(R.id.btn_asesinatos);
 		btnEnigmas=(Button)findViewById(R.id.btn_enigmas);
 		btnLogica=(Button)findViewById(R.id.btn_logica);
 		btnIngenio=(Button)findViewById(R.id.btn_ingenio);
 		btnTerror=(Button)findViewById(R.id.btn_terror);
 		btnCripto=(Button)findViewById(R.id.btn_criptografia);
 		
 		// The title font is loaded from the app's assets folder on each creation of this screen
 		// and applied to the title only.
 		Typeface fontTit = Typeface.createFromAsset(getAssets(),"FuenteTit.ttf");
 		titleMenu.setTypeface(fontTit);
 		
 	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        boolean sePulso;     
        // Back is consumed here by returning true, so the default back handling never runs; any
        // other key goes to the Activity default.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) 
        {
        	finish();
        	startActivity(new Intent(this, InicioView.class));
            sePulso = true;
        }
        else
        	sePulso = super.onKeyDown(keyCode, event);
            		
        return sePulso;
    }	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		
		// Returning true makes the inflated menu visible.
		return true;
	}
	
	//Responde a los eventos del menú según la opción seleccionada.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean opcionSeleccionada;
		
	    switch (item.getItemId()) 
	    {
	    	case R.id.MnuOpcCompartir://Si se ha seleccionado compartir la App
	    		//Crea un intent de compartir.
	    		Intent intentShare = InicioView.obtenerIntentCompartir();
	    		
	    		// The chooser lets the user pick which app receives the share intent, under the
	    		// title "Compartir".
	    		startActivity(Intent.createChooser(intentShare, "Compartir"));
	    		opcionSeleccionada=true;
	    	
	    	break;
    	
	    	case R.id.MnuOpcValorar://Si se ha seleccionado valorar la App
    		
	    		String valorarApp = "https://play.google.com/store/apps/details?id=com.evmeria.poirot";
	    		// ACTION_VIEW with the store URL lets the system open the app's store page in
	    		// whatever app handles that link.
	    		Intent intentVal = new Intent(Intent.ACTION_VIEW);
	    		intentVal.setData(Uri.parse(valorarApp));
	    		startActivity(intentVal);
	    		opcionSeleccionada=true;

	    	break;
    	
	    	case R.id.MnuOpcAcercaDe://Si se ha seleccionado la opción Acerca de
    		
	    		AlertDialog.Builder builder =  new AlertDialog.Builder(this);	    	
	    		// The helper fills in the passed builder with this Activity as context; the result
	    		// is shown at once.
	    		InicioView.obtenerBuilderAcercaDe(builder, this).show();
	    		opcionSeleccionada=true;

	    	break;
    	
	    	default://Caso por defecto
	    		// Items not handled above are passed to the Activity default, which decides the
	    		// return value.
	    		opcionSeleccionada=super.onOptionsItemSelected(item);
	    	break;
	    }
	    
	    return opcionSeleccionada;
	}
}
