/*
 * SAX handler for an activate response that reads the activation state and builds a list of
 * devices. On top of the status handling in ResponseStatusHandler, startElement creates each
 * Device from its attributes and endElement adds it to the list. The list is created only when a
 * devices element opens, so a device element that closes before that has no list to join.
 */
package com.cytavex.hss;

import com.cytavex.hss.xml.ResponseStatusHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Activate response SAX XML handler
 */
public class ActivateHandler extends ResponseStatusHandler
{	
	public int	activationState;
	public List<Device>	devices;
	
	public Device device;
	
	public ActivateHandler()
	{
		activationState = -1;
		devices = null;
		device = null;
	}
	
	@Override
	public void endElement(String uri, String localname, String qname) throws SAXException
	{
		// The superclass runs first so its status handling sees every element.
		super.endElement(uri, localname, qname);
		
		// The device built in startElement is added only when its element closes.
		if(localname.equals("device"))
			devices.add(device);
	}
	
	public int getActivationState()
	{
		return activationState;
	}
	
	public List<Device> getDevices()
	{
		return devices;
	}
	
	@Override
	public void startElement(String uri, String localname, String qname, Attributes attr) throws SAXException
	{
		super.startElement(uri, localname, qname, attr);

		if(localname.equals("activation"))
		{
			// A missing or non-numeric state attribute makes parseInt throw, which ends the parse.
			activationState = Integer.parseInt(attr.getValue("state"));
		}
		else if(localname.equals("devices"))
		{
			devices = new ArrayList<Device>();
		}
		else if(localname.equals("device"))
		{
			// An absent activationDate gives 0. A non-numeric one makes Long.valueOf throw.
			long ad = 0;
			if(attr.getValue("activationDate") != null)
				ad = Long.valueOf(attr.getValue("activationDate"));
			device = new Device(attr.getValue("id"), attr.getValue("name"), ad);
		}
	}
}
