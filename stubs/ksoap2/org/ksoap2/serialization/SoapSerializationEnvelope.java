// Stand-in for kSOAP2, which no registry serves: only what the app calls.
package org.ksoap2.serialization;

import android.util.Xml;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/* A SOAP 1.1 envelope; VER10 is the only version served. */
public class SoapSerializationEnvelope extends SoapEnvelope {
	private SoapObject request;
	private Object response;

	/**
	 * The version argument is ignored, unlike kSOAP2, which chooses the envelope namespaces from
	 * it.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	public Object getResponse() {
		return response;
	}

	public void write(OutputStream out) throws IOException {
		XmlSerializer x = Xml.newSerializer();
		x.setOutput(out, "UTF-8");
		x.startDocument("UTF-8", null);
		x.setPrefix("v", ENV);
		x.setPrefix("n0", request.namespace);
		x.startTag(ENV, "Envelope").startTag(ENV, "Body").startTag(request.namespace, request.name);
		for (PropertyInfo p : request.properties) {
			x.startTag("", p.name).text(String.valueOf(p.value)).endTag("", p.name);
		}
		x.endTag(request.namespace, request.name).endTag(ENV, "Body").endTag(ENV, "Envelope");
		x.endDocument();
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser p = Xml.newPullParser();
		p.setInput(in, null);
		p.nextTag(); // Envelope
		p.nextTag(); // Body
		p.nextTag(); // the method's response, whose first element holds the value
		response = p.nextTag() == XmlPullParser.START_TAG ? new SoapPrimitive(p.nextText()) : null;
	}
}
