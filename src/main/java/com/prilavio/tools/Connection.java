package com.prilavio.tools;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;

public final class Connection {
	
	public SocketAddress socketAddress = null;
	/**
	 * Both timeouts are in seconds. openSocket multiplies them by 1000.
	 */
	public int connectionTimeout = 0;
	public int receiveTimeout = 0;
	
	public Connection(String address, int connectionTimeout, int receiveTimeout) throws Exception {
		this.connectionTimeout = connectionTimeout;
		this.receiveTimeout = receiveTimeout;
		
		// Scheme prefixes and any resource path from the first "/" on are stripped, and the wrapping
		// URL only splits host from port. Without a port the IPP port 631 is used.
		address = address.replaceAll("http://","");
		address = address.replaceAll("https://","");
		address = address.replaceAll("ipp://","");
		address = address.replaceAll("/.*","");
		address = "http://" + address + "/"; // make an artificial URL
		
	  URL url;
	  url = new URL(address);
	  socketAddress = new InetSocketAddress(url.getHost(), url.getPort() == -1 ? 631 : url.getPort());
	}
}
