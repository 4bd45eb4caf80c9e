package com.example.testwebservice;

/*
 * Address and names of the web service that Query calls. The URL points at this machine.
 */
public class Conector {
	private String NAMESPACE = "http://testwebservice.example.com/";
	private String METHOD_NAME = "Query";
	private String SOAP_ACTION = NAMESPACE + METHOD_NAME;
	private String URL = "http://localhost:8084/WebService";

	public String getSOAP_ACTION() {
		return SOAP_ACTION;
	}

	public String getMETHOD_NAME() {
		return METHOD_NAME;
	}

	public String getNAMESPACE() {
		return NAMESPACE;
	}

	public String getURL() {
		return URL;
	}
}
