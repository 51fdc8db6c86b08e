/*
 * Offers a form for proposing a new story by email, with a title field, a type spinner filled from
 * the tipos_historia array and a free-text description. Pressing send builds an ACTION_SEND intent
 * with a fixed recipient and subject and a body assembled from the three fields, then lets the
 * user pick the sending app. Choosing a spinner entry replaces the description with a hint text,
 * so the description depends on the current selection. Back returns to the start screen.
 */
package com.evmeria.poirot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class EnvioNuevaHistoriaView extends Activity {
	
	public static Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.envio_nueva_historia);
		
		// Titulo
		TextView title = (TextView)findViewById(R.id.textView_title_envio_nueva_historia);
		Typeface fontTit = Typeface.createFromAsset(this.getAssets(), "FuenteTit.ttf");
		title.setTypeface(fontTit);
		
		// Título
		final EditText edtTitulo = (EditText)findViewById(R.id.value_envio_nueva_historia_titulo);
		
		// Tipos de Quiz
		final Spinner cmbTipo = (Spinner)findViewById(R.id.spinner_envio_nueva_historia);
		ArrayAdapter<CharSequence> adapterTipo = ArrayAdapter.createFromResource(this, R.array.tipos_historia, android.R.layout.simple_spinner_item);
		cmbTipo.setAdapter(adapterTipo);
		
		// Descripción
		final EditText edtDescr = (EditText)findViewById(R.id.value_envio_nueva_historia_descr);
		// Same hint that the spinner's first entry sets, so the field starts consistent with the
		// default selection.
		edtDescr.setText("Si quieres participar como Actor en HPND, manda un correo al autor de la app y te dará detalles de como participar");
		
		// Envio email
		Button btnEnviar = (Button)findViewById(R.id.btn_enviar_nueva_historia);
		btnEnviar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(Intent.ACTION_SEND);
                // Type, recipient array and subject are what the chosen mail app receives to
                // prefill the message.
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"apps.autorhpnd@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Nueva Historia - HPND");
                // The body reads the field values at click time, so edits made after any spinner
                // change are sent as typed.
                intent.putExtra(Intent.EXTRA_TEXT, 
                		"Hola autorhpnd," + 
                		"\nTe envío Mi Nueva Historia Para No Dormir que he pensado:" +
                		"\n- Título: " + edtTitulo.getText().toString() +
                		"\n- Tipo: " + cmbTipo.getSelectedItem().toString() +
                		"\n- Enunciado y Solución: " + edtDescr.getText().toString() +
                		"\n\n¡Espero verla pronto en HPND!"
                		);
                // The chooser lets the user pick among the apps that accept ACTION_SEND for this
                // type.
                startActivity(Intent.createChooser(intent, "Enviar nueva Historia"));
			}
		});
		
		// Establecer texto inicial descripción
		cmbTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Any change of selection overwrites the description, including text already
				// typed: position 0 restores the participation hint, and every other position sets
				// a prompt for statement and solution.
				if(position == 0) {
					edtDescr.setText("Si quieres participar como Actor en HPND, manda un correo al autor de la app y te dará detalles de como participar");
				} else {
					edtDescr.setText("Introduce Enunciado y Solución...");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish() before starting the start screen keeps this form off the back stack.
			finish();
			startActivity(new Intent(EnvioNuevaHistoriaView.this, InicioView.class));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        
        return true;
    }
	 
	 
	 
	 /* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {	        
        // Menu items behave as on the other screens: the share chooser, the store page and the
        // about dialog from InicioView.
        switch (item.getItemId()) {
        case R.id.MnuOpcCompartir:
            // Compartir
        	startActivity(Intent.createChooser(InicioView.obtenerIntentCompartir(), "Compartir"));
            return true;
        case R.id.MnuOpcValorar:
        	// Valorar aplicación en Google Play
        	String url = "https://play.google.com/store/apps/details?id=com.autorhpnd.poirot";
            Intent valorar = new Intent(Intent.ACTION_VIEW);
            valorar.setData(Uri.parse(url));
            startActivity(valorar);
            return true;
        case R.id.MnuOpcAcercaDe:
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder = InicioView.obtenerBuilderAcercaDe(builder, EnvioNuevaHistoriaView.this);
        	
			AlertDialog alert = builder.create();
			alert.show();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
}
