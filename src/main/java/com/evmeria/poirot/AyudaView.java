/*
 * Shows a help screen with six buttons, one per puzzle category, and each button opens a fixed
 * Spanish explanation in a modal AlertDialog. onCreate inflates the layout and calls
 * inicializarVariables to bind the views and set the title font. Only after that are the click
 * listeners attached, because the button fields stay null until they are bound. The back key
 * replaces this screen with InicioView instead of returning to whatever screen is below it. The
 * options menu offers share, rate and about actions that hand off to static helpers on InicioView.
 */
package com.evmeria.poirot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AyudaView extends Activity {

	/**
	 * Assigned only in inicializarVariables. The title only receives a typeface, and each button
	 * only receives a click listener in onCreate.
	 */
	private TextView titleAyuda;
	private Button btnAsesinatos, btnEnigmas, btnLogica, btnIngenio,
		btnTerror, btnCripto;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayuda);

		// This call must come before any setOnClickListener below. findViewById is what fills the
		// button fields, and calling a setter on an unbound field would throw
		// NullPointerException.
		inicializarVariables();

		// All six listeners follow the same pattern. Each builds a dialog on AyudaView.this,
		// because plain this here would be the anonymous listener and not a Context. Each sets a
		// title, a message and the platform help icon, adds one positive button, and shows the
		// dialog. Only the title and message differ, so a new category needs a button in the
		// layout, a field, a binding in inicializarVariables and a copy of this block.
		btnEnigmas.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						AyudaView.this);
				builder.setTitle("Enigmas Matemáticos");
				builder.setMessage("Los Enigmas Matemáticos, quizás contituyen los juegos más difíciles de abordar. Este tipo de problemas se resuelven a través de un razonamiento ordenado y matemático donde los números serán tus aliados.\n\n"
						+ "No todos los acertijos son difíciles, existen casos más amenos donde tú mismo te sorprenderás de como con un par de operaciones simples pueden resolver el más complejo de los casos.");
				// android.R.drawable.ic_menu_help comes from the platform, so the app needs no
				// drawable of its own for the icon.
				builder.setIcon(android.R.drawable.ic_menu_help);
				builder.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// cancel() dismisses the dialog. No cancel listener is registered,
								// so closing it is the only effect.
								dialog.cancel();
							}
						});
				// show() creates and displays the dialog in one call. A new builder and dialog are
				// made on every tap, and nothing keeps a reference to them.
				builder.show();
			}

		});
		
		// Same dialog pattern as above; only the title and message text change.
		btnLogica.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						AyudaView.this);
				builder.setTitle("Juegos de Lógica");
				builder.setMessage("Los juegos de esta modalidad se compone de un enunciado y unas premisas donde...\n"
						+ "- Enunciados: se dan a conocer los personajes, objetos, fechas y demás datos de interés (ítems) que intervienen en la solución final del problema.\n"
						+ "- Premisas: describe como se cruzan y relacionan los ítems descritos en el enunciado.\n\n"
						+ "Para resolverlo se recomienda coger papel y boli, y trazar una tabla donde se crucen todos ítems descritos en el enunciado. "
						+ "De esta forma podremos escribir en el cuadro una 'X' en los datos seguros que vamos aprendiendo premisa a premisa. "
						+ "Con un círculo 'O' podremos indicar en dicha tabla que existe la posibilidad de cruce de datos. "
						+ "Analizando todas las premisas terminaremos por descartar las posibilidades y quedarnos con los valores seguros.");
				builder.setIcon(android.R.drawable.ic_menu_help);
				builder.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				builder.show();
			
			}
			
		});
		
		btnIngenio.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						AyudaView.this);
				builder.setTitle("Juegos de Ingenio");
				builder.setMessage("Los Juegos de Ingenio son una de las formas más divertidas de los pasatiempos. Para su resolución, generalmente no conlleva realizar "
						+ "grandes operaciones matemáticas, ni razonamientos lógicos amplios. Simplemente se resuelven en un golpe de suerte y, a veces, hasta sirve de algo la inteligencia racional.\n\n"
						+ "En algunos juegos donde aparecen demasiados elementos, suele ser recomendable esquematizar o dibujar con pequeños bocetos los enunciados.\n"
						+ "¡Nos ayudará a verlo más fácil!");
				builder.setIcon(android.R.drawable.ic_menu_help);
				builder.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				builder.show();
			
			}
			
		});
		
		btnTerror.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						AyudaView.this);
				builder.setTitle("Historias de Terror");
				builder.setMessage("Las Historias de Terror quizás sean las que hacen más referencia al título de la aplicación. Escoge el mejor momento, a sólas, "
						+ "con tus amigos,...para sorprenderte y ponerte los pelos de punta con las escalofriantes historias narradas, donde la ficción y la realidad se cruzaran "
						+ "de forma casual para aterrorizarte.\n\n"
						+ "En las Historias de Terror no siempre tendrás que resolver un caso. El botón de solución se sustituirá por otro de 'Desenlace', para que tú mismo pongas "
						+ "el límite de hasta donde quiere llegar tu conocimiento.\n\n"
						+ "Es necesario advertir que algunos de los sucesos pueden herir la sensibilidad del lector.");
				builder.setIcon(android.R.drawable.ic_menu_help);
				builder.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				builder.show();
			
			}
			
		});
		
		// The detective help is wired to btnAsesinatos, so the field name and the dialog title do
		// not match. Search by the R.id in inicializarVariables when editing this entry.
		btnAsesinatos.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						AyudaView.this);
				builder.setTitle("Detective");
				builder.setMessage("En este modo de juego podrás meterte en el papel de un detective. A través de las narraciones y las imágenes de los sucesos, deberás "
						+ "intentar llegar a la solución del caso. Podrás realizar entrevistas a los personajes y encontrar pistas que te ayuden en tu aventura.\n\n"
						+ "Lea la trama y una vez que crea conocer la solución, diríjase a entrevistas y pregúntele al sospechoso. Al seleccionar la Conclusión comprobará si esta "
						+ "en lo cierto o por contra si debe preguntar a otro sospechoso. Si anda perdido en el caso puede consultar las pistas disponibles, con la consiguiente "
						+ "penalización de puntos. No pulse el botón de Solución hasta que la conclusión tras preguntar al sospechoso, le indique que lo haga.\n\n"
						+ "¡Suerte en el caso!");
				builder.setIcon(android.R.drawable.ic_menu_help);
				builder.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				builder.show();
			
			}
			
		});
		
		// The message is one string built by concatenation at compile time. It is shown whole,
		// with \n as the only line break.
		btnCripto.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						AyudaView.this);
				builder.setTitle("Criptografía");
				builder.setMessage("Estos son algunos de los juegos más difíciles e interesantes a los que una persona se puede enfrentar. Para solucionarlos, " +
						"se requiere la inteligencia, imaginación y habilidad que caracteriza a los usuarios de HPND. " +
						"Nuestra aplicación plantea así un importante reto:viajar a través de una serie de mensajes ocultos en claves codificadas " +
						"que conducen a una solución final. " +
						"El protagonista de esta historia, GARI BRAUMELL, vivirá en esta aplicación su aventura de agente secreto aplicando sus " +
						"conocimientos criptoanalíticos a los numerosos desafíos a que se enfrenta. " +
						"Para descifrar los mensajes, lee atentamente el enunciado y pistas en caso necesario. En la última opción de cada " +
						"enigma, encontrarás las soluciones, pero como siempre...no las mires hasta darle vueltas al coco.\n¿Aceptas el reto?");
				builder.setIcon(android.R.drawable.ic_menu_help);
				builder.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
					
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						
						});
				builder.show();
			
			}
			
		});
		
	}

	
	/**
	 * Binds the title and six buttons by id from the ayuda layout, then loads the title typeface.
	 * Each cast assumes the layout element has that widget type; a mismatch fails with
	 * ClassCastException as soon as the activity is created.
	 */
	private void inicializarVariables() {

		titleAyuda = (TextView) findViewById(R.id.title_ayuda);
		btnAsesinatos = (Button) findViewById(R.id.btn_asesinatos_ayuda);
		btnEnigmas = (Button) findViewById(R.id.btn_enigmas_ayuda);
		btnLogica = (Button) findViewById(R.id.btn_logica_ayuda);
		btnIngenio = (Button) findViewById(R.id.btn_ingenio_ayuda);
		btnTerror = (Button) findViewById(R.id.btn_terror_ayuda);
		btnCripto= (Button) findViewById(R.id.btn_cripto_ayuda);

		// Cambia la tipografia
		Typeface fontTit = Typeface.createFromAsset(getAssets(), "FuenteTit.ttf");

		// The font is read from the APK assets on every onCreate. Each screen that uses
		// FuenteTit.ttf creates its own Typeface, and nothing caches it.
		titleAyuda.setTypeface(fontTit);
		
		
		
	}

	/**
	 * Intercepts the back key so that going back always lands on InicioView, whichever screen
	 * launched this one. finish() only schedules this activity's removal, so startActivity still
	 * runs on it afterwards. Returning true marks the key as consumed, so the default back
	 * handling does not also run. Any other key goes to the superclass, and its result is returned
	 * unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean salir = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startActivity(new Intent(this, InicioView.class));
			salir = true;
		} else {
			salir = super.onKeyDown(keyCode, event);
		}

		return salir;
	}
	
	
	/**
	 * Representa los elementos del menu, compartir info de la app, 
	 * valorar la aplicacion en market y mostrar la informacion de
	 * la aplicacion.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared R.menu.menu resource; the same menu and handlers appear on the clue
		// and conclusion screens. Returning true lets the menu be displayed.
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
        
	}


	/**
	 * Dispatches on the item id from the shared menu. Share wraps the intent from
	 * InicioView.obtenerIntentCompartir in a system chooser titled "Compartir". Rate sends an
	 * ACTION_VIEW intent for the app's store page, and any app that handles that URI may open it.
	 * About passes a new builder to InicioView.obtenerBuilderAcercaDe and shows what it returns.
	 * Each handled case returns true, and unknown ids go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.MnuOpcCompartir:
			this.startActivity(Intent.createChooser(
					InicioView.obtenerIntentCompartir(), "Compartir"));
			return true;
        case R.id.MnuOpcValorar:
			String url = "https://play.google.com/store/apps/details?id=com.evmeria.poirot";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			return true;
        case R.id.MnuOpcAcercaDe:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			InicioView.obtenerBuilderAcercaDe(builder,this).show();
			return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

}
