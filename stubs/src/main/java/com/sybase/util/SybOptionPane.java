/* Stand-in for the maker's com.sybase.util.SybOptionPane: the code calls only JOptionPane's static dialogs on it. */
package com.sybase.util;

import javax.swing.JOptionPane;

public class SybOptionPane extends JOptionPane
{
}
