// Stand-in for kSOAP2, which no registry serves: only what the app calls.
package org.ksoap2.serialization;

public class PropertyInfo {
	String name;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	// Every value is sent as text.
	public void setType(Object type) {
	}
}
