package com.example.testwebservice;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Query  extends Activity{
	static Conector conector = new Conector();
	/**
	 * These values are read from the Conector once, when the class is loaded.
	 */
	private static final String SOAP_ACTION = conector.getSOAP_ACTION();
	private static final String METHOD_NAME = conector.getMETHOD_NAME();
	private static final String NAMESPACE = conector.getNAMESPACE();
	private static final String URL = conector.getURL();

	// Value sent to the web method as its Q parameter.
	private static String Q = "";

	public Query(String q, Activity activity) {
		// Q is static, so the last Query constructed decides what every instance sends.
		Q = q;
		attachBaseContext(activity);
		}
		
		public String[] Request() {
			// Stays null when there is no response or a caught exception occurs, so callers must
			// check for null.
			String[] array = null;
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			/*
			 * The property name must be exactly the parameter name of the web method. It gets the value to send and its type,
			 * then it is added to the request.
			 */
			PropertyInfo pT1 = new PropertyInfo();
			pT1.setName("Q");
			pT1.setValue(Q);
			pT1.setType(String.class);
			request.addProperty(pT1);
			
			SoapSerializationEnvelope envelope = 
					new SoapSerializationEnvelope(SoapEnvelope.VER10);
			envelope.setOutputSoapObject(request);
			
			HttpTransportSE ht = new HttpTransportSE(URL);
			try {
				try {
					
					// Sends the request to the web service.
					ht.call(SOAP_ACTION, envelope);
					
					/* 
					 * The web method returns a primitive, whose text is split on the & character.
					 */
					if (envelope.getResponse() != null) {
						SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
						// split drops trailing empty strings: "a&b&&" gives ["a","b"], while ""
						// gives [""].
						array = response.toString().split("&");
					}	
				}
				catch (IOException e) {

					SMS("Errrorrr");
					Log.i(null, "ioexcept");
				}
				catch (XmlPullParserException e) {
					SMS("Errrorrr");
					Log.i(null, "xmlparser");
				}
				catch (NullPointerException e) {
					Log.i(null, "nullpointer");
				}
			}
			catch (Exception e) {
				SMS("Error connection");
				return array;
			}
			finally {
				
				Log.i(null, "Finally query");

			}
			return array;

		}
	public void SMS(String texto) {
		int duracion = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(this, texto, duracion);
		toast.show();
	}
}
