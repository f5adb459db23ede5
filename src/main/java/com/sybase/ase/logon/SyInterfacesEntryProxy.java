/*
 * Wraps a reflectively loaded interfaces entry, whose services are added and read through
 * reflective calls. Failures are swallowed: addService does nothing, getServices returns an empty
 * list and getPort returns an empty string.
 */
package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

import java.util.ArrayList;
import java.util.List;

public class SyInterfacesEntryProxy extends MyReflectionProxy {
	SyInterfacesEntryProxy(Object toProxy) {
		super(toProxy);
	}

	SyInterfacesEntryProxy(String name) throws ReflectionProxyException {
		super("com.sybase.util.ds.interfaces.SyInterfacesEntry",
				new Class[] { String.class }, new Object[] { name });
	}

	void addService(ServiceProxy service) {
		try {
			// The parameter type is taken from the wrapped service object's runtime class, so
			// method lookup depends on that exact class.
			invokeMethod("addService", new Class[] { service
					.getObject().getClass() }, new Object[] { service
					.getObject() });
		} catch (ReflectionProxyException rpe) {
		}
	}
	List getServices() {
		List list = new ArrayList();
		try {
			// Asks only for services of type "query"; the list created above is returned if the
			// call fails.
			list = (List) invokeMethod("getServices", 
				new Class[]{String.class},
				new Object[]{"query"});
		} catch (ReflectionProxyException rpe) {
		}
		return list;
	}
	String getPort() {
		try {
			return invokeStringMethod("getPort",null,null);
		} catch (ReflectionProxyException rpe) {
			return "";
		}
	}
}
