package com.example.testwebservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener {
	
	TextView result;

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Button test = findViewById(R.id.test);
		test.setOnClickListener(this);
		result = findViewById(R.id.result);
		}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	 // Click listener for the buttons of the layout.
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.test:
				Loading(0);
				break;
		}	
	}

		
	ProgressDialog progressDialog;
	
	 // Runs on the UI thread once the worker thread has finished, closing the progress dialog and showing the result.
	private Handler handler = new Handler() {
		// The handler is built on the thread that creates the activity, so this runs on the UI
		// thread and may touch views. The dialog is closed first, whatever task finished.
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			 // arg1 tells which task finished.
			switch (msg.arg1) {
			case 1:
				validator();
				result.setText(auxstr);
				Log.i(null, auxstr);
				break;
				
			}
		}
	};
	
	/*
	 * The String holds the text shown in the TextView and the int tells whether the query failed, to pick the alert shown.
	 */
	String auxstr ="";
	int validator = 0;
	
	 
	/*
	 * Sends the query to the web service and collects the results in auxstr.
	 */
	public void SendQuery() {
		String Q = "show databases";
		auxstr = "";
		
		Query query = new Query(Q, this);
		
		/*
		 * The Request method returns an array of strings, obtained by splitting the response on the & character.
		 */
		try {
		
			// Request returns null when the call fails or there is no response; aux.length then
			// throws and the catch below marks the failure.
			String aux[] = query.Request();
			/*
			 * Each value of the array is appended to auxstr on its own line.
			 */
			for (int i = 0; i < aux.length; i++) {
				// Each value gets a leading newline, so a response "a&b" becomes "\na\nb" and the
				// text starts with an empty line.
				auxstr = auxstr + "\n" + aux[i];
				
			}
			} 
			catch(Exception e) {
				validator=1;
				auxstr = "";
				}
			finally {
				Log.i(null, "Test Finally");
				}
		}
	
	public void validator() {
		if (validator == 0) {
			SMS("Query OK");
			
		} else {
			SMS("Not Result");
			// The flag is only cleared after a failure has been reported, so the next query counts
			// as a success unless it fails again.
			validator = 0;
		}
	}
	
	public void SMS(String texto) {
		int duracion = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(this, texto, duracion);
		toast.show();
	}
	
	public void Loading(final int funcion) {
		progressDialog = ProgressDialog.show(MainActivity.this, "", "Loading...");
		
		/*
		 * The selected task runs in a worker thread, which then sends a message to the handler.
		  */
		new Thread(new Runnable() {
			public void run() {
				
				try {
					// Each click starts a new thread, so prepare runs once per thread; a second
					// call on the same thread would throw.
					Looper.prepare();
					Message msg = new Message();
					
					switch (funcion) {
					case 0:
						SendQuery();
						msg.arg1 = 1;
						break;
						

					}
					// For an unknown task arg1 stays 0, and the handler only closes the dialog.
					handler.sendMessage(msg);
					}
				
				catch (Exception e) {
					Log.e("threadmessage", e.getMessage());
				}
			}
		}).start();
	}
	
	
	
	
}
