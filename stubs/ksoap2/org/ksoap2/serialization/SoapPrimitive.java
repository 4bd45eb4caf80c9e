// Stand-in for kSOAP2, which no registry serves: only what the app calls.
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
