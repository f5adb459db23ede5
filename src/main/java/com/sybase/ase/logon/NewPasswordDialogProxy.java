/*
 * Reflectively drives a NewPasswordDialog class loaded through a class loader, by default the
 * shared one from MyReflectionProxy.
 */
package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

import javax.swing.JDialog;

public class NewPasswordDialogProxy extends MyReflectionProxy {
	public NewPasswordDialogProxy(JDialog parent,String title) throws ReflectionProxyException {
		this(parent, title, _classLoader);
		}
	public NewPasswordDialogProxy(JDialog parent,String title, ClassLoader cl) throws ReflectionProxyException {
		super("com.sybase.util.ds.ui.NewPasswordDialog", 
			new Class[]{JDialog.class,String.class},
			new Object[]{parent,title},
			cl);
	}
	// Performs the dialog
	public String create() {
		try {
			// Returns the dialog's string result, or null if the reflective call fails.
			return invokeStringMethod("create",null,null);
		} catch (ReflectionProxyException e) {
			return null;
		}
	}
	public void setNewPassword(String s) {
		try {
			// A failed reflective call is ignored, so the caller gets no sign of it.
			invokeMethod("setNewPassword", 
			new Class[] { String.class },
			new Object[] { s });
		} catch (ReflectionProxyException e) {
			
		}
	}

}
