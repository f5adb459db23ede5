/*
 * Shows a document-modal dialog that checks whether a host answers a reachability probe within ten
 * seconds and then reports the outcome. create builds the widgets and starts a SwingWorker that
 * resolves and probes the host off the event thread. It then blocks in setVisible until the dialog
 * is hidden, and afterwards tears the UI down. The worker's done method runs on the event thread;
 * it swaps the icon, sets the message and reason text, and relabels the Cancel button as OK.
 * Pressing the button cancels an unfinished worker and hides the dialog, which lets create
 * continue.
 */
package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

class PingDialog
extends JDialog 
implements ActionListener
{
    /**
     * Milliseconds, passed straight to InetAddress.isReachable.
     */
    private static final int    PING_TIMEOUT = 10000;   // 10 seconds
    private static final int    LABEL_ICON_SIZE = 32;
    private static final int    LABEL_ICON_GAP = 10;
    /**
     * 10 + 32 = 42 pixels, so the reason text starts under the main label's text rather than under
     * its icon.
     */
    private static final int    INSTRUCTION_LEFT_MARGIN = LABEL_ICON_GAP + LABEL_ICON_SIZE;
    
    private LogonResourcesBase  _res;
    private SybLabel            _label;
    private SybLabel            _reasonLabel;
    private SybButton           _dismiss;
    
    private String              _host;
    
    /**
     * Assigned in create before the dialog is shown; actionPerformed reads it to cancel a probe
     * that is still running.
     */
    private SwingWorker         _worker = null;
     
    //----------------------------------------------------------------------
    // ctor 
    //
    //----------------------------------------------------------------------
    PingDialog( Window parent, String title, LogonResourcesBase res, String host )
    {
        // Document modality makes setVisible(true) in create block until the dialog is hidden.
        super( parent, title, Dialog.ModalityType.DOCUMENT_MODAL );
        _res = res;
        _host = host;
    }
    
    //----------------------------------------------------------------------
    // create/destroy 
    //
    //----------------------------------------------------------------------
    void create()
    {
        // The UI must exist before the worker starts, because done writes to _label, _reasonLabel
        // and _dismiss.
        createUI();
        _worker = new PingWorker();
        _worker.execute();
        
        // Blocks here because the dialog is modal, and returns once actionPerformed hides it.
        setVisible( true );
        // Runs only after the dialog is hidden. It nulls _dismiss, which is why done must not
        // touch the widgets after that point.
        destroyUI();
    } 

    //----------------------------------------------------------------------
    // PingWorker class 
    //
    // this class runs the ping on a separate thread, then updates the UI
    // on the event queue when the ping succeeds or fails. 
    //----------------------------------------------------------------------
    class PingWorker extends SwingWorker<Void, Void>
    {
        /**
         * Written in doInBackground on the worker thread and read in done on the event thread; the
         * value of _ok alone decides which icon is shown.
         */
        private String      _result;
        private String      _reason;
        private boolean     _ok;
        
        @Override
        public Void doInBackground()
        {
            _reason = null; 
            _result = null; 
            _ok = false;
            
            try {
                // Name resolution happens here, so a host that cannot be resolved lands in the
                // UnknownHostException branch before any probe is sent.
                InetAddress ia = InetAddress.getByName( _host );
                // Returns false when there is no reply within PING_TIMEOUT; a network error is
                // thrown as an IOException instead.
                _ok = ia.isReachable( PING_TIMEOUT );
                if (_ok) {
                    _result = _res.getFormatted( "NETWORK_PING_SUCCESS_MSG", _host );

                } else {
                    _result = _res.getFormatted( "NETWORK_PING_FAILURE_MSG", _host );
                    _reason = _res.get( "NETWORK_PING_HOST_DID_NOT_RESPOND" );
                }
                
            } catch ( UnknownHostException e ) {

                // This catch must come before the IOException one, because UnknownHostException is
                // a subclass of it and would otherwise never be reached.
                _result = _res.getFormatted( "NETWORK_PING_FAILURE_MSG", _host );
                _reason = _res.get( "NETWORK_PING_UNKNOWN_HOST" );

            } catch ( IOException e ) {
                
                _result = _res.getFormatted( "NETWORK_PING_FAILURE_MSG", _host );
                // The localized message may be null. In that case done leaves the reason label at
                // its initial single space.
                _reason = e.getLocalizedMessage();
            }
            // The result type is Void; the outcome travels in the three fields instead.
            return null;
        }
        
        @Override
        protected void done()
        {
            // When the user dismisses the dialog, it is hidden on the event thread before done
            // runs there, so the method returns early. It must not touch widgets that destroyUI
            // may already have cleared.
            if (!isVisible())
                return;
            
            if ( _ok ) {
                _label.setIcon( new ImageIcon( LogonImages.getConnect32() ) );
            } else {
                _label.setIcon( new ImageIcon( LogonImages.getDisconnect32() ) );
            }
            
            _label.setText( _result );
            if ( _reason != null )
                _reasonLabel.setText( _reason );
            
            // The probe has finished, so the button, which was created as Cancel, now only closes
            // the dialog.
            _dismiss.setText( _res.get( "OK" ) );
            // The result and reason texts can be longer than the initial message, so the dialog is
            // sized again.
            pack();
        }
    }

    
    //----------------------------------------------------------------------
    // createUI
    //
    //----------------------------------------------------------------------
    private void createUI()
    {
        JPanel panel = new JPanel( new GridBagLayout() );
        panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        
        ImageIcon icon = new ImageIcon( LogonImages.getFindServer() );
        _label = new SybLabel( _res.getFormatted( "NETWORK_PING_ADDRESS_MSG", _host ) );
        _label.setIcon( icon );
        _label.setIconTextGap( LABEL_ICON_GAP );
        _label.setAlignmentX( Component.LEFT_ALIGNMENT );
        // Lets the icon's image notify the label to repaint, which animated images need.
        icon.setImageObserver( _label );
        
        // create the text label for the main instruction 
        panel.add(
            _label,
            new GridBagConstraints( 
                0, 0, 1, 1, 0, 0, 
                GridBagConstraints.LINE_START, 
                GridBagConstraints.HORIZONTAL, 
                new Insets( 0, 0, 0, 0 ), 
                0, 0 ) );

        // create the text label for the failure reason 
        _reasonLabel = new SybLabel( " " );
        _reasonLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
        
        panel.add(
            _reasonLabel,
            new GridBagConstraints(
                0, 1, 1, 1, 0, 0, 
                GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, 
                new Insets( 0, INSTRUCTION_LEFT_MARGIN, 0, 0 ), 
                0, 0 ) );
        
        // create the button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ) );

        _dismiss = new SybButton( _res.get( "Cancel" ) );

        // setup the button panel and add it to the main panel
        buttonPanel.add( Box.createHorizontalGlue() );
        buttonPanel.add( _dismiss );
        buttonPanel.add( Box.createHorizontalGlue() );
        
        // weightx 1 lets the button row take the full width. The glue on both sides of the button
        // then keeps it centred.
        panel.add(
            buttonPanel,
            new GridBagConstraints(
                0, 2, 1, 1, 1, 0,
                GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets( 10, 0, 0, 0), 0, 0 ) );

        _dismiss.addActionListener( this );
        
        getContentPane().add( panel );
        pack();
        setResizable( false );
        // Called after pack, so the final size is known when the dialog is centred on its parent.
        setLocationRelativeTo( getParent() );
    }
    
    
    //----------------------------------------------------------------------
    // Remove all the UI in this dialog.
    //----------------------------------------------------------------------
    private void destroyUI()
    {
        _dismiss.removeActionListener( this );
        _dismiss = null;
        DialogUtils.removeComponents( this );
    }


    //----------------------------------------------------------------------
    // actionPerformed event handler. 
    //
    //----------------------------------------------------------------------
    @Override
    public void actionPerformed( ActionEvent evt )
    {
        // cancel(true) allows the worker thread to be interrupted. Hiding the dialog then releases
        // the blocked setVisible call in create.
        if ( evt.getSource() == _dismiss ) {
            if ( _worker != null && !_worker.isDone() )
                _worker.cancel( true );
            
            this.setVisible( false );
        }
    }
}
