/*
 * Shows one cryptography picture chosen by the NUM_CASO and NUM_MENSAJE extras, and lets the user
 * pan it with one finger and pinch-zoom it with two. A touch listener keeps a small state machine
 * in mode. A first finger saves the current matrix and start point for dragging, a second finger
 * far enough away saves the spread and midpoint for zooming, and each move rebuilds the matrix
 * from the saved copy. Back returns to EnunciadoView with the type, case number and clues copied
 * from the incoming extras.
 */
package com.evmeria.poirot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class MensajeDetalleView extends Activity {
	ImageView imageDetail;
	/**
	 * Transform applied to the image; savedMatrix holds its value at the start of the current
	 * gesture.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spread in pixels when zooming began, used as the divisor of the scale factor.
	 */
	float oldDist = 1f;
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Gesture state, one of NONE, DRAG or ZOOM, switched by the touch listener.
	 */
	int mode = NONE;
	private int numCaso;
	private int numMensaje;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mensaje_zoom);
		
		// NUM_MENSAJE only matters for case 2, where 1 selects the first picture and any other
		// value selects the second.
		numCaso = getIntent().getExtras().getInt("NUM_CASO");
		numMensaje = getIntent().getExtras().getInt("NUM_MENSAJE");
		 
		// Cases 1 to 15 each map to one drawable; any other number sets no image here.
		imageDetail = (ImageView) findViewById(R.id.imageView_mensaje);
		
		// Se carga la imagen del caso desde los recursos
		if(numCaso == 1) {
			imageDetail.setImageResource(R.drawable.cripto_uno);
		}
		else if(numCaso == 2) {	
			if(numMensaje == 1)
				imageDetail.setImageResource(R.drawable.cripto_dos_a);
			else
				imageDetail.setImageResource(R.drawable.cripto_dos_b);			
		}
		else if(numCaso == 3) {
			imageDetail.setImageResource(R.drawable.cripto_tres);
		}
		else if(numCaso == 4) {
			imageDetail.setImageResource(R.drawable.cripto_cuatro);
		}
		else if(numCaso == 5) {
			imageDetail.setImageResource(R.drawable.cripto_cinco);
		}
		else if(numCaso == 6) {
			imageDetail.setImageResource(R.drawable.cripto_seis);
		}
		else if(numCaso == 7) {
			imageDetail.setImageResource(R.drawable.cripto_siete);
		}
		else if(numCaso == 8) {
			imageDetail.setImageResource(R.drawable.cripto_ocho);
		}
		else if(numCaso == 9) {
			imageDetail.setImageResource(R.drawable.cripto_nueve);
		}
		else if(numCaso == 10) {
			imageDetail.setImageResource(R.drawable.cripto_diez);
		}
		else if(numCaso == 11) {
			imageDetail.setImageResource(R.drawable.cripto_once);
		}
		else if(numCaso == 12) {
			imageDetail.setImageResource(R.drawable.cripto_doce);
		}
		else if(numCaso == 13) {
			imageDetail.setImageResource(R.drawable.cripto_trece);
		}
		else if(numCaso == 14) {
			imageDetail.setImageResource(R.drawable.cripto_catorce);
		}
		else if(numCaso == 15) {
			imageDetail.setImageResource(R.drawable.cripto_quince);
		}
		
		imageDetail.setOnTouchListener(new View.OnTouchListener() {
			// handle touch events here
			 @Override
			 public boolean onTouch(View v, MotionEvent event) {
				 ImageView view = (ImageView) v;
					 System.out.println("matrix=" + savedMatrix.toString());
					 // Masking strips the pointer index bits, so a second or later finger going
					 // down or up matches the POINTER cases.
					 switch (event.getAction() & MotionEvent.ACTION_MASK) {
						 case MotionEvent.ACTION_DOWN:
							 // Saving the matrix at touch start lets each move apply the total
							 // offset from startPoint, instead of adding up per-event steps.
							 savedMatrix.set(matrix);
							 startPoint.set(event.getX(), event.getY());
							 mode = DRAG;
							 break;
						 case MotionEvent.ACTION_POINTER_DOWN:
							 oldDist = spacing(event);
							 // Spreads of 10 pixels or less are ignored, which keeps oldDist from
							 // becoming a tiny divisor; the mode then stays as it was.
							 if (oldDist > 10f) {
								 savedMatrix.set(matrix);
								 midPoint(midPoint, event);
								 mode = ZOOM;
							 }
							 break;
						 case MotionEvent.ACTION_UP:
						 case MotionEvent.ACTION_POINTER_UP:
							 // Lifting any finger ends the gesture, so a finger still down does
							 // nothing until a new ACTION_DOWN.
							 mode = NONE;
							 break;
						 case MotionEvent.ACTION_MOVE:
							 	if (mode == DRAG) { 
							 	matrix.set(savedMatrix);
							 	matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
							 } 
							 	else if (mode == ZOOM) { 
							 	float newDist = spacing(event);
							 	if (newDist > 10f) {
							 		matrix.set(savedMatrix);
									// Scale is relative to the spread at zoom start and is applied
									// around the saved midpoint: fingers 100 apart moving to 150
									// give 1.5, and moving to 50 give 0.5.
									float scale = newDist / oldDist;
									matrix.postScale(scale, scale, midPoint.x, midPoint.y);
							}
						}
						break;
				}

				// The matrix is applied after every event, and returning true keeps the rest of
				// the gesture's events coming to this listener.
				view.setImageMatrix(matrix);
				return true; // indicate event was handled
			}

			@SuppressLint("FloatMath")
			private float spacing(MotionEvent event) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}

			// Writes the average of the first two pointers into point; (0,0) and (30,40) give
			// (15,20).
			private void midPoint(PointF point, MotionEvent event) {
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				point.set(x / 2, y / 2);
			}
		});		
	}
	
	// Manejamos el evento del boton de retroceso
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Se vuelve al enunciado del caso
			Intent intent = new Intent(MensajeDetalleView.this, EnunciadoView.class);
			intent.putExtra("TIPO", getIntent().getExtras().getString("TIPO"));
			intent.putExtra("NUM_CASO", getIntent().getExtras().getInt("NUM_CASO"));
			intent.putExtra("PISTAS", getIntent().getExtras().getStringArray("PISTAS"));
			
			MensajeDetalleView.this.finish();
			startActivity(intent);
			
			returnValue = true;
		}
		else {			
			returnValue = super.onKeyDown(keyCode, event);
		}
		
		return returnValue;
	}
}
