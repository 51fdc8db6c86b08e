/*
 * Shows the home screen: five text views styled with two asset fonts, four of which act as
 * buttons. Three of them finish this activity and then start the games menu, help or new-story
 * screen, and the fourth opens the options menu. The share intent and the about-dialog builder are
 * static so that other screens can reuse them with their own context. The dialog's second button
 * opens a list of the three entries in items, and each row position maps to a web address.
 */
package com.evmeria.poirot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evmeria.poirot.adapter.RedesAdapter;

public class InicioView extends Activity {
	
	private TextView titleApp;
	private TextView titleOpc;
	private TextView titleJugar;
	private TextView titleAyuda;
	private TextView titleMiHistoria;
	
	/**
	 * Rows of the about dialog's link list, shown through RedesAdapter; their order must match the
	 * which checks 0, 1 and 2 in obtenerBuilderAcercaDe.
	 */
	static final Item[] items = {
			new Item("Facebook", R.drawable.ic_facebook),
			new Item("Blog", R.drawable.ic_blogspot),
			new Item("Más Apps Gratis", R.drawable.ic_play_store)
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicio);
		
		// Must run before the listeners below are attached, since it assigns the text view fields
		// they are set on; until then those fields are null.
		inicializarVariables();
		
		titleJugar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(InicioView.this, MenuJuegosView.class);
				
				// Finishing this activity before starting the next removes it from the back stack;
				// the help and story listeners below use the same order.
				InicioView.this.finish();
				InicioView.this.startActivity(intent);
			}
		});
		
		titleOpc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {		
				// Opens the same menu that onCreateOptionsMenu inflates, so this text view works
				// as an on-screen menu button.
				openOptionsMenu();
			}
		});
		
		titleAyuda.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(InicioView.this, AyudaView.class);
				
				InicioView.this.finish();
				InicioView.this.startActivity(intent);
			}
		});
		
		titleMiHistoria.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(InicioView.this, EnvioNuevaHistoriaView.class);
				
				InicioView.this.finish();
				InicioView.this.startActivity(intent);
			}
		});
	}
	
	private void inicializarVariables() {
		titleApp = (TextView) findViewById(R.id.txt_inicio);
		titleOpc = (TextView) findViewById(R.id.txt_opciones);
		titleJugar = (TextView) findViewById(R.id.txt_jugar);
		titleAyuda = (TextView) findViewById(R.id.txt_ayuda);
		titleMiHistoria = (TextView) findViewById(R.id.txt_mi_historia);
		
		// Both fonts are loaded from the app's assets folder; the title font goes only to
		// titleApp, and the button font goes to the four clickable views.
		Typeface fontTit = Typeface.createFromAsset(getAssets(), "FuenteTit.ttf");
		Typeface fontBtn = Typeface.createFromAsset(getAssets(), "FuenteBtn.ttf");
		
		titleApp.setTypeface(fontTit);
		titleOpc.setTypeface(fontBtn);
		titleJugar.setTypeface(fontBtn);
		titleAyuda.setTypeface(fontBtn);
		titleMiHistoria.setTypeface(fontBtn);
	}
	
	/* Inflate the options menu */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
	/**
	 * Handles the three items of R.menu.menu; ListadoTitulosView repeats this switch using the two
	 * static helpers below. Unknown ids go to the superclass, and its result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
				
		Intent intent;
		boolean returnValue;
		
		/* onOptionsItemSelected Handle item selection */
		switch (item.getItemId()) {
		
			case R.id.MnuOpcCompartir:
				// createChooser wraps the share intent so the user picks the target app from a
				// list titled Compartir.
				intent = Intent.createChooser(obtenerIntentCompartir(), "Compartir");
				startActivity(intent);
				returnValue = true;
				break;
			case R.id.MnuOpcValorar:
				String url = "https://play.google.com/store/apps/details?id=com.evmeria.poirot";
				
				// ACTION_VIEW with a web address lets the system choose an app that can open the
				// store page.
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				returnValue = true;
				break;
			case R.id.MnuOpcAcercaDe:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
								
				// The helper fills and returns the same builder it receives, so this reassignment
				// keeps the same object.
				builder = obtenerBuilderAcercaDe(builder, this);
				builder.show();
				
				returnValue = true;
	            break;
			default:
				returnValue = super.onOptionsItemSelected(item);
                break;
		}
			
		return returnValue;
	}
	
	/**
	 * Builds a plain-text send intent carrying a subject and a body with the store address and the
	 * game description; it is not started here, so callers wrap it in a chooser.
	 */
	public static Intent obtenerIntentCompartir() {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Prueba la aplicación Historias Para No Dormir");
		
		intent.putExtra(Intent.EXTRA_TEXT, "Te lo puedes descargar desde esta dirección: https://play.google.com/store/apps/details?id=com.evmeria.poirot"
				+"\n\nHistorias para no dormir es un juego para los  apasionados de los acertijos, enigmas y misterios que resolver.\n\n"
				+"Ten paciencia, coge papel y boli, y no te precipites al conocer la solución.\n\n"
				+"¡Como el título indica le darás vueltas al coco incluso ya en la cama!");
		
		return intent;
	}
	
	/**
	 * Configures the given builder in place and returns it. cont must be an Activity, because the
	 * second button casts it to one for RedesAdapter and also uses it to build the nested list
	 * dialog and start the view intent.
	 */
	public static AlertDialog.Builder obtenerBuilderAcercaDe(AlertDialog.Builder builder, final Context cont) {
		builder.setTitle("Acerca De");
		builder.setMessage("Por favor, si te gusta el juego puntúalo.\n\nAgradecería enormemente cualquier comentario.\n\n"
				+"Versión 1.10\nAutor Ejemplo\ncontacto@autor.example\n\nDESCRIPCIÓN:\n************\n"
				+"Historias para no dormir es un juego para los  apasionados de los acertijos, enigmas y misterios que resolver.\n\n"
				+"Ten paciencia, coge papel y boli, y no te precipites al conocer la solución.\n\n"
				+"¡Como el título indica le darás vueltas al coco incluso ya en la cama!");
		
		builder.setIcon(android.R.drawable.ic_dialog_info);
		
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	            // cancel() closes the about dialog without any other action.
	            dialog.cancel();
	        }
	    });
		
		builder.setNegativeButton("Más", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AlertDialog.Builder builderList = new AlertDialog.Builder(cont);

                // Tapping a row passes its position as which; 0, 1 and 2 select the addresses in
                // the same order as the items array.
                builderList.setAdapter(new RedesAdapter((Activity) cont, items), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String url = "";
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        
                        if(which == 0) {
                        	url = "https://social.example/profile/autor-ejemplo";
                        }
                        else if(which == 1) {
                        	url = "http://blog.autor.example/";
                        }
                        else if(which == 2) {
                        	url = "https://play.google.com/store/search?q=autorejemplo&hl=es";
                        }
                		
                		intent.setData(Uri.parse(url));
                		// Started through cont, the context captured when the dialog was built,
                		// since the click callback only receives the dialog.
                		cont.startActivity(intent);
                    }
                });
                builderList.show();
            }               
        });
		
		return builder;
	}
	
	/**
	 * Row data for the link list, holding a label and a drawable id; toString returns the label so
	 * adapters that print an item show its text.
	 */
	public static class Item {
	    public final String text;
	    public final int icon;
	    public Item(String text, Integer icon) {
	        this.text = text;
	        this.icon = icon;
	    }
	    @Override
	    public String toString() {
	        return text;
	    }
	}
}
