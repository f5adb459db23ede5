/*
 * A small modal progress dialog that runs server discovery on a background thread while showing a
 * Cancel button. The constructor clears the shared static result set, builds the UI, starts run()
 * on a new thread, and blocks in setVisible(true). run() queries every discovery setting in turn
 * and keeps only servers that report as running. It then posts a task to the event thread that
 * publishes the results and hides the dialog; Cancel hides it earlier and stops those results from
 * being published. When the constructor returns, callers read hasEntries(), getDiscovered() and
 * the static _entries.
 */
package com.sybase.ase.logon;

import com.ianywhere.errorreporting.ExceptionHandler;
import com.sybase.asa.logon.LogonImages;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.ReflectionProxyException;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FindingASEsDialog extends JDialog implements Runnable, ActionListener {

	/**
	 * Results of the latest search, shared through a static field; each construction clears it and
	 * FindASEsDialog reads it afterwards.
	 */
	public static TreeSet<SyUAFASEEntryProxy> _entries = new TreeSet<SyUAFASEEntryProxy>();
	private boolean _hasEntries;
	private boolean _discovered;
	private boolean _cancelled;
	private SybButton _cancelFinding;
	private SybLabel _label;
	private DiscoverySettingProxy[] _settings;
	private boolean _filterServers;

	public FindingASEsDialog(Dialog parent, DiscoverySettingProxy[] settings_, boolean filterServers_) {
		super(parent, true);

		_settings = settings_;
		_filterServers = filterServers_;
		// Cleared before the search starts so results from an earlier search are never mixed in.
		_entries.clear();
		createGUI();
		setLocationRelativeTo(parent);

		_hasEntries = false;
		_discovered = false;
		// The search runs off the event thread so this modal dialog can show and react to Cancel
		// while it works.
		new Thread(this).start();
		if (!_hasEntries) {
			setVisible(true);
		}
		// Reached only after the dialog is hidden, either by run()'s posted task or by Cancel.
		destroyGUI();
	}

	public boolean hasEntries() {
		return _hasEntries;
	}
	
	public boolean getDiscovered() {
		return _discovered;
	}

	//////////////////////////////////////////////////////////////
	//
	// createGUI - Instantiate the dialog [UI]
	//
	//////////////////////////////////////////////////////////////
	private void createGUI() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Add a label with an icon.
		ImageIcon image = new ImageIcon(LogonImages.getFindServer());

		ASEResourcesBase res = ASEResourcesBase.getBundle();

		_label = new SybLabel(res.get("FINDING_SERVERS"));
		_label.setIcon(image);
		_label.setIconTextGap(10);
		image.setImageObserver(_label);
		panel.add(_label);

		panel.add(Box.createVerticalStrut(5));
		JPanel buttonPanel = new JPanel();
		_cancelFinding = new SybButton(res.get("Cancel"));
		buttonPanel.add(_cancelFinding);
		buttonPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		panel.add(buttonPanel);
		_cancelFinding.addActionListener(this);
		setTitle(res.get("Connect"));
		getContentPane().add(panel);
		pack();
		pack();
		// The window's close button does nothing, so the dialog hides only through Cancel or the
		// end of the search.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setResizable(false);
	}

	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == _cancelFinding) {
			// The search thread keeps running; setting _cancelled makes its final task drop the
			// results. The flag is read and written only on the event thread.
			_discovered = false;
			_cancelled = true;
			setVisible(false);
		}
	}

	//////////////////////////////////////////////////////////////
	//
	// destroyGUI - Destroys the dialog [UI]
	//
	//////////////////////////////////////////////////////////////
	private void destroyGUI() {
		_cancelFinding.removeActionListener(this);
		_cancelFinding = null;
		DialogUtils.removeComponents(this);
	}

	//////////////////////////////////////////////////////////////
	//
	// run - runs the server discovery algorithm on a separate thread
	// so that the UI can show up
	//
	//////////////////////////////////////////////////////////////
	public void run() {
		// what this search finds: handed on at the end unless Cancel was pressed
		TreeSet<SyUAFASEEntryProxy> found = new TreeSet<SyUAFASEEntryProxy>();
		// Becomes true once any setting's discover call returns, even when that call found no
		// running servers.
		boolean discovered = false;
		//Pass each setting to the SyUAFProxy
		for (int i = 0; i < _settings.length; i++) {
			DiscoverySettingProxy ds = null;
			try {
				ds = _settings[i];
				SyUAFProxy syProxy = new SyUAFProxy();

				// Each setting gets its own proxy, initialised with that setting's service, host
				// and port before the agent is initialised and queried.
				syProxy.init(ds.getService(), ds.getHost(), ds.getPort());
				syProxy.initAgent();
				List entries = syProxy.discover(_filterServers);
				//If the ping of the agent succeeds, we discovered a server
				discovered = true;
				Iterator itr = entries.iterator();
				while (itr.hasNext()) {
					Object o = itr.next();
					//Construct UAFProxy for the ASE found
					SyUAFASEEntryProxy entry = new SyUAFASEEntryProxy(o);
					// Only entries whose status text is "running" (in any case) or that report
					// isRunning are kept.
					if (entry.getStatus().equalsIgnoreCase("running") || entry.isRunning()) {
						found.add(entry);
					}
				}
			} catch (ReflectionProxyException e) {
				ASEResourcesBase res = ASEResourcesBase.getBundle();
				String det = ASEDatabaseSource.getDetails(e);
				String url = ds.getURL();
				try {
					// The error dialog must be shown on the event thread; invokeAndWait makes this
					// thread wait until it closes, so failures for several settings appear one at
					// a time before the loop moves on.
					SwingUtilities.invokeAndWait(() -> DetailsErrorDialog.showDetailsErrorDialog((JDialog) getParent(),
							res.get("SERVER_DISCOVERY") + " - " + url, res.getFormatted("ERR_DISCOVERY_FAILED", url), det, null));
				} catch (Exception x) {
					ExceptionHandler.handleException(x);
				}

			} catch (Exception e) {
				ExceptionHandler.handleException(e);
			}
		}
		// A final copy so the lambda below can capture the flag.
		boolean anyDiscovered = discovered;

		// on the event thread, as Cancel: after the constructor's setVisible(true) even when discovery was quicker
		SwingUtilities.invokeLater(() -> {
			// Results are published only if Cancel was not pressed; hasEntries becomes true only
			// when at least one running server was found.
			if (!_cancelled) {
				_entries.addAll(found);
				_discovered = anyDiscovered;
				_hasEntries = (_entries.size()>0);
			}
			setVisible(false);
		});
	}
}
