/*
 * Builds the panel of a step-by-step connection assistant: a stack of cards, one per ConnState,
 * shown one at a time through a CardLayout, with Back and Next buttons and a progress bar that can
 * be shown or hidden. The ASAAssistantModel made in the constructor decides which step is current
 * and calls setState, which shows the card with the matching id and then runs that card's
 * initializeComponents so cards that depend on model data refresh. A button press reaches
 * actionPerformed, which reads the visible card's getValue and passes it to the model's
 * handleNext, or calls handleBack. The shared tint in _background is computed before any card is
 * built, because every card reads it in its constructor.
 */
package com.sybase.asa.logon;

import com.sybase.asa.logon.ASAAssistantModel.ConnState;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;
import com.sybase.util.SybTitledPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * The GUI portion of the ASA Connect Assistant.
 */

class ASAConnectAssistant extends JPanel implements ActionListener {

    /**
     * Base of every card: lays out an HTML text pane and/or a pair of radio buttons from a flag
     * mask, records the state name as its id, and offers initializeComponents and getValue hooks
     * that subclasses override.
     */
    abstract class BaseCard extends JPanel {

        /**
         * Bit flags combined with |; passing exactly HTML_TEXT gives a text-only card, and any
         * other mask stacks the chosen parts at the top of the card.
         */
        static final int HTML_TEXT = 0x1;
        static final int RADIO_BUTTONS = 0x2;

        /**
         * The ConnState name; it is both the CardLayout key and the string setState matches
         * against.
         */
        private String _id;
        protected JTextPane _html = null;
        protected JScrollPane _scroll = null;
        protected SybRadioButton _firstChoice = null;
        protected SybRadioButton _secondChoice = null;

        /**
         * Worked case: HTML_TEXT | RADIO_BUTTONS is 3, not 1, so the else branch puts the text in
         * row 0, the buttons in rows 1 and 2, and glue in row 3. _html and the radio fields stay
         * null unless their flag is set.
         */
        BaseCard(ConnState id, int types) {
            super(new GridBagLayout());
            _id = id.toString();

            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

            int row = 0;
            // Text-only card: the scrolled text has weighty 1 and fill BOTH, so it takes all spare
            // space and needs no glue below it.
            if (types == HTML_TEXT) {
                add(createHTMLComponent(), new GridBagConstraints(0, row++, 1, 1, 1.0, 1., GridBagConstraints.NORTHWEST,
                                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            } else {
                // In a mixed card the text has weighty 0, so it keeps its preferred height and the
                // glue row takes the extra height.
                if ((types & HTML_TEXT) != 0) {
                    add(createHTMLComponent(), new GridBagConstraints(0, row++, 1, 1, 1.0, 0., GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                }
                if ((types & RADIO_BUTTONS) != 0) {
                    createRadioButtons();
                    // Both buttons are indented 20 pixels; only the first has a 10 pixel gap above
                    // it, separating the pair from the text.
                    add(_firstChoice, new GridBagConstraints(0, row++, 1, 1, 1.0, 0., GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(10, 20, 0, 0), 0, 0));
                    add(_secondChoice, new GridBagConstraints(0, row++, 1, 1, 1.0, 0., GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 0, 0));
                }
            }

            // Add a vertical glue component below so that
            // the HTML bit at the top is anchored.
            if (types != HTML_TEXT) {
                add(Box.createVerticalGlue(), new GridBagConstraints(0, row++, 1, 1, 0.0, 1., GridBagConstraints.NORTHWEST,
                                GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
            }

            // _background must already be set by createUI; the field is null before then.
            setBackground(_background);
        }

        String getID() {
            return _id;
        }

        /**
         * Called by setState each time this card is shown; the default does nothing, and
         * subclasses override it to reload text or reset choices from the model.
         */
        void initializeComponents() {
        }

        /**
         * actionPerformed passes this result to the model's handleNext; cards without a question
         * return null.
         */
        Object getValue() {
            return null;
        }

        /**
         * The ButtonGroup makes the two choices mutually exclusive, and selecting the first gives
         * getValue a defined answer before any click; non-opaque buttons let the card background
         * show through.
         */
        private void createRadioButtons() {
            _firstChoice = new SybRadioButton();
            _firstChoice.setOpaque(false);
            _secondChoice = new SybRadioButton();
            _secondChoice.setOpaque(false);

            ButtonGroup bg = new ButtonGroup();
            bg.add(_firstChoice);
            bg.add(_secondChoice);

            _firstChoice.setSelected(true);
        }

        private JComponent createHTMLComponent() {
            SybLabel styleLabel = new SybLabel("dummy");
            // The label supplies the font and text colour
            // used by the JTextPane below.
            _html = new JTextPane() {
                // Caps the preferred viewport at 300 by 400 pixels, so long messages scroll
                // instead of making the dialog grow.
                public Dimension getPreferredScrollableViewportSize() {
                    Dimension d = super.getPreferredScrollableViewportSize();
                    if (d.width > 300)
                        d.width = 300;
                    if (d.height > 400)
                        d.height = 400;
                    return d;
                }

                // Moving the caret to 0 after each new text keeps the scroll pane at the top of
                // the message.
                public void setText(String s) {
                    super.setText(s);
                    setCaretPosition(0);
                }
            };
            _html.setContentType("text/html");
            // The pane is disabled and read-only, so its text is painted in the disabled colour;
            // setting that colour from the label keeps the text looking like normal label text.
            _html.setEnabled(false);
            _html.setEditable(false);
            _html.setDisabledTextColor(styleLabel.getForeground());
            _html.setBorder(BorderFactory.createEmptyBorder());

            Document doc = _html.getDocument();
            // The style rules are added only when the document is an HTMLDocument with a style
            // sheet; otherwise the pane keeps its default styles.
            if (doc instanceof HTMLDocument) {
                HTMLDocument hd = (HTMLDocument) doc;
                StyleSheet ss = hd.getStyleSheet();
                if (ss != null) {
                    Font f = styleLabel.getFont();
                    int fs = f.getSize();
                    // Font rules scale with the label's size: a 12 point font gives a 12pt body
                    // font, a 12pt gap after each dd and fs / 2 = 6pt after each paragraph inside
                    // a dd (13 would give 6 by integer division).
                    ss.addRule("body { font : " + fs + "pt " + f.getFamily() + "; }");
                    // The body background matches the card tint, so the HTML area blends into the
                    // card.
                    ss.addRule("body { background-color:rgb(" + _background.getRed() + "," + _background.getGreen() + ","
                                    + _background.getBlue() + ") };");
                    ss.addRule("dt { font-weight:bold };");
                    ss.addRule("dd { margin-bottom:" + fs + "pt };");
                    ss.addRule("dd p { margin-bottom:" + Integer.toString(fs / 2) + "pt };");
                    ss.addRule("div.heading { font-weight:bold };");
                }
            }

            // Both the scroll pane and the text pane have empty borders, so no frame shows around
            // the text.
            _scroll = new JScrollPane(_html);
            _scroll.setBorder(BorderFactory.createEmptyBorder());
            _html.setBorder(BorderFactory.createEmptyBorder());
            return _scroll;
        }

    }

    class WelcomeCard extends BaseCard {
        WelcomeCard() {
            super(ConnState.START, HTML_TEXT);
            _html.setText(_res.get("CA_WELCOME_MSG"));
        }
    }

    /**
     * Yes/No question card; its choice reaches the model as YES or NO.
     */
    class IsRunningCard extends BaseCard {
        IsRunningCard() {
            super(ConnState.IS_RUNNING, HTML_TEXT | RADIO_BUTTONS);
            _html.setText(_res.get("CA_DB_RUNNING_QUESTION"));
            _firstChoice.setText(_res.get("Yes"));
            _secondChoice.setText(_res.get("No"));
        }

        /**
         * The preset answer is applied each time the card is shown, replacing any earlier click:
         * No when the model is auto-starting, Yes otherwise.
         */
        void initializeComponents() {
            if (_model.isAutoStarting()) {
                _secondChoice.setSelected(true);
            } else {
                _firstChoice.setSelected(true);
            }
        }

        Object getValue() {
            // Return YES if they said it was running.
            return _firstChoice.isSelected() ? YES : NO;
        }
    }

    /**
     * Local/remote question card; its choice reaches the model as LOCAL or REMOTE.
     */
    class ConnLocationCard extends BaseCard {
        ConnLocationCard() {
            super(ConnState.CONN_LOCATION, HTML_TEXT | RADIO_BUTTONS);
            _html.setText(_res.get("CA_LOCAL_REMOTE_QUESTION"));
            _firstChoice.setText(_res.get("CA_CONN_LOCAL_TEXT"));
            _secondChoice.setText(_res.get("CA_CONN_REMOTE_TEXT"));
        }

        void initializeComponents() {
            // If they are auto starting a DB,
            // recommend a remote connection.
            if (_model.isAutoStarting()) {
                _secondChoice.setSelected(true);
            } else {
                _firstChoice.setSelected(true);
            }
        }

        Object getValue() {
            // Return LOCAL if the local radio button is selected,
            // otherwise return REMOTE.
            return _firstChoice.isSelected() ? LOCAL : REMOTE;
        }
    }

    /**
     * The message is picked once, at construction: Windows other than the 9x family gets the WIN
     * text, all other platforms the OTHER text.
     */
    class ConnMethodCard extends BaseCard {
        ConnMethodCard() {
            super(ConnState.CONN_METHOD, HTML_TEXT);
            if (Platform.isWindows() && !Platform.isWindows9x()) {
                _html.setText(_res.get("CA_CONN_METHOD_MSG_WIN"));
            } else {
                _html.setText(_res.get("CA_CONN_METHOD_MSG_OTHER"));
            }
        }
    }

    class DBConnLocalCard extends BaseCard {
        DBConnLocalCard() {
            super(ConnState.DB_CONN_LOCAL, HTML_TEXT);
            _html.setText(_res.get("CA_DB_CONN_LOCAL_MSG"));
        }
    }

    class DBConnRemoteCard extends BaseCard {
        DBConnRemoteCard() {
            super(ConnState.DB_CONN_REMOTE, HTML_TEXT);
            _html.setText(_res.get("CA_DB_CONN_REMOTE_MSG"));
        }
    }

    class DBConnAutoCard extends BaseCard {
        DBConnAutoCard() {
            super(ConnState.DB_CONN_AUTO, HTML_TEXT);
            _html.setText(_res.get("CA_DB_CONN_AUTO_MSG"));
        }
    }

    class TCPInfoLocalCard extends BaseCard {
        TCPInfoLocalCard() {
            super(ConnState.TCP_INFO_LOCAL, HTML_TEXT);
            _html.setText(_res.get("CA_TCP_INFO_LOCAL_MSG"));
        }
    }

    class TCPInfoRemoteCard extends BaseCard {
        TCPInfoRemoteCard() {
            super(ConnState.TCP_INFO_REMOTE, HTML_TEXT);
            _html.setText(_res.get("CA_TCP_INFO_REMOTE_MSG"));
        }
    }

    class EncInfoNeededCard extends BaseCard {
        EncInfoNeededCard() {
            super(ConnState.ENC_INFO_NEEDED, HTML_TEXT);
            _html.setText(_res.get("CA_ENC_INFO_NEEDED_MSG"));
        }
    }

    /**
     * Starts with no text; each display builds the message by formatting the model's last database
     * name into the remote or local template, as isRemote decides.
     */
    class DBFileNeededCard extends BaseCard {
        DBFileNeededCard() {
            super(ConnState.DB_FILE_NEEDED, HTML_TEXT);
        }

        void initializeComponents() {
            String dbName = _model.getLastDBN();
            String html;
            if (_model.isRemote()) {
                html = _res.getFormatted("CA_DB_FILE_NEEDED_REMOTE_MSG", dbName);
            } else {
                html = _res.getFormatted("CA_DB_FILE_NEEDED_LOCAL_MSG", dbName);
            }

            _html.setText(html);
        }
    }

    /**
     * The text comes from the model on every display, and invalidate marks the pane for layout
     * again since the new text can change its size.
     */
    class ConnSuccessfulCard extends BaseCard {
        ConnSuccessfulCard() {
            super(ConnState.CONN_SUCCESSFUL, HTML_TEXT);
        }

        void initializeComponents() {
            _html.setText(_model.getConnectionSuccessfulMessage());
            _html.invalidate();
        }
    }

    /**
     * Shows the model's current connection error message, fetched afresh each time the card is
     * shown.
     */
    class ErrUnknownCard extends BaseCard {
        ErrUnknownCard() {
            super(ConnState.ERR_UNKNOWN, HTML_TEXT);
        }

        void initializeComponents() {
            _html.setText(_model.getConnectionErrorMessage());
        }
    }
    
    class InvalidUserIDPasswordCard extends BaseCard {
        InvalidUserIDPasswordCard() {
            super(ConnState.INVALID_UID_PWD, HTML_TEXT);
            _html.setText(_res.get("CA_INVALID_UID_PWD_MSG"));
        }
    }

    /**
     * Four distinct Integer values, so one getValue result can carry the answer to either question
     * card without ambiguity.
     */
    static final Object YES = Integer.valueOf(1);
    static final Object NO = Integer.valueOf(2);
    static final Object LOCAL = Integer.valueOf(3);
    static final Object REMOTE = Integer.valueOf(4);

    /**
     * Set during field initialisation, before the constructor body, so it is ready when createUI
     * builds cards that read it.
     */
    private LogonResourcesBase _res = LogonResourcesBase.getBundle();

    private ASAAssistantModel _model;

    private SybTitledPanel _panel;
    private JPanel _contentPane;
    private CardLayout _cardLayout;
    private JPanel _cardPanel;
    private BaseCard[] _cards;
    /**
     * Tint shared by the cards, the HTML body rule, the empty progress slot and the button row.
     */
    private Color _background;

    private SybButton _back;
    private SybButton _next;

    /**
     * Names of the two cards in the progress slot: an empty panel and the bar.
     */
    private static final String NO_PROGRESS_BAR = "0";
    private static final String PROGRESS_BAR = "1";
    private JProgressBar _bar;
    private JPanel _progressBarPanel;
    private CardLayout _progressBarPanelLayout;

    /**
     * The model is made before createUI, so the cards, buttons and card panel do not exist yet
     * while its constructor runs.
     */
    ASAConnectAssistant(ASADatabaseSource dbSource) {
        _model = new ASAAssistantModel(this, dbSource, _res);
        createUI();
    }

    private void createUI() {
        // Computed first because each card's constructor reads _background; building a card
        // earlier would fail in createHTMLComponent's getRed call.
        _background = calculateBackgroundColor(10);
        _contentPane = new JPanel();
        _contentPane.setLayout(new GridBagLayout());
        _cardLayout = new CardLayout();
        _cardPanel = new JPanel(_cardLayout);

        // Create individual panels for each card.
        _cards = new BaseCard[] { new WelcomeCard(), new IsRunningCard(), new ConnLocationCard(), new ConnMethodCard(),
                new DBConnLocalCard(), new DBConnRemoteCard(), new DBConnAutoCard(), new TCPInfoLocalCard(),
                new TCPInfoRemoteCard(), new EncInfoNeededCard(), new DBFileNeededCard(), new ConnSuccessfulCard(),
                new ErrUnknownCard(), new InvalidUserIDPasswordCard() };

        // Add the card panels to the card panel.
        for (int i = 0; i < _cards.length; i++) {
            // Each card is registered under its id, the same string setState passes to
            // CardLayout.show.
            _cardPanel.add(_cards[i], _cards[i].getID());
        }

        // Column 0 holds three rows: the cards in row 0 with all spare height, the progress slot
        // in row 1, and the buttons in row 99, which keeps them last.
        _contentPane.add(_cardPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Create the progress bar card.
        _bar = new JProgressBar();
        // Switching between an empty panel and the bar, rather than hiding the bar, keeps its
        // space reserved because a CardLayout is as large as its largest card, so the layout does
        // not jump.
        _bar.setIndeterminate(true);
        JPanel emptyPanel = new JPanel();
        emptyPanel.setBackground(_background);
        _progressBarPanelLayout = new CardLayout();
        _progressBarPanel = new JPanel(_progressBarPanelLayout);
        _progressBarPanel.add(emptyPanel, NO_PROGRESS_BAR);
        _progressBarPanel.add(_bar, PROGRESS_BAR);
        _contentPane.add(_progressBarPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 20), 0, 0));

        // Create buttons
        _back = new SybButton(_res.get("Back"));
        _next = new SybButton(_res.get("Next"));
        // Back and Next get equal widths; glue between them pushes them to opposite edges.
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _back, _next });
        _next.addActionListener(this);
        _back.addActionListener(this);

        // Add buttons to the dialog
        JPanel bp = new JPanel();
        bp.setLayout(new BoxLayout(bp, BoxLayout.X_AXIS));
        bp.setBackground(_background);
        bp.add(_back);
        bp.add(Box.createHorizontalGlue());
        bp.add(_next);
        _contentPane.add(bp, new GridBagConstraints(0, 99, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));

        // Divisor 3 moves a third of the way toward the highlight colour, a stronger tint than the
        // divisor 10 used for the background.
        Color matteColor = calculateBackgroundColor(3);
        _contentPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, matteColor),
                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        _contentPane.setBackground(_background);
        _panel = new SybTitledPanel(_contentPane, _res.get("CA_DIALOG_TITLE"));
        setLayout(new BorderLayout());

        add(_panel, BorderLayout.CENTER);
    }

    /**
     * Moves 1/divisor of the way from SystemColor.window to SystemColor.textHighlight in each
     * channel; divisor must not be 0 or the division throws ArithmeticException. Worked case with
     * divisor 10: red 255 toward 0 gives (0 - 255) / 10 = -25, so 230; green 255 toward 120 gives
     * -135 / 10 = -13, truncated toward zero, so 242.
     */
    private Color calculateBackgroundColor(int divisor) {
        // Calculate the background color the assistant will use.
        // We use 1/divisor of the way between SystemColor.window and
        // SystemColor.textHighlight.
        int rgb1 = SystemColor.window.getRGB();
        // Masks and shifts take the red, green and blue bytes of the packed ARGB value; alpha is
        // dropped.
        int r1 = (rgb1 & 0xFF0000) >>> 16;
        int g1 = (rgb1 & 0x00FF00) >>> 8;
        int b1 = (rgb1 & 0x0000FF) >>> 0;

        int rgb2 = SystemColor.textHighlight.getRGB();
        int r2 = (rgb2 & 0xFF0000) >>> 16;
        int g2 = (rgb2 & 0x00FF00) >>> 8;
        int b2 = (rgb2 & 0x0000FF) >>> 0;

        // Find the RGB color values that are 1/divisor of the
        // way between 1 and 2
        int deltaR = (r2 - r1) / divisor;
        int red;
        // Each step is clamped to 0..255 on the side it moves toward.
        if (deltaR > 0) {
            red = Math.min(255, r1 + deltaR);
        } else {
            red = Math.max(0, r1 + deltaR);
        }
        int deltaG = (g2 - g1) / divisor;
        int green;
        if (deltaG > 0) {
            green = Math.min(255, g1 + deltaG);
        } else {
            green = Math.max(0, g1 + deltaG);
        }
        int deltaB = (b2 - b1) / divisor;
        int blue;
        if (deltaB > 0) {
            blue = Math.min(255, b1 + deltaB);
        } else {
            blue = Math.max(0, b1 + deltaB);
        }
        return new Color(red, green, blue);
    }

    SybTitledPanel getTitledPanel() {
        return _panel;
    }

    void resetAssistant() {
        _model.resetModel();
    }

    void showAssistant() {
        setVisible(true);
    }

    void hideAssistant() {
        setVisible(false);
    }

    SybButton getNextButton() {
        return _next;
    }

    /**
     * If no card has the given id, CardLayout.show leaves the current card in place and no card is
     * initialised.
     */
    void setState(ConnState state) {
        // Show the correct card
        String id = state.toString();
        _cardLayout.show(_cardPanel, id);
        for (int i = 0; i < _cards.length; i++) {
            if (_cards[i].getID().equals(id)) {
                _cards[i].initializeComponents();
                break;
            }
        }
    }

    /**
     * Relies on CardLayout keeping only the shown card visible; returns null when no card is
     * visible.
     */
    private BaseCard getSelectedCard() {
        // Return the shown card
        BaseCard card = null;
        for (int i = 0; i < _cards.length; i++) {
            if (_cards[i].isVisible()) {
                card = _cards[i];
                break;
            }
        }
        return card;
    }

    void setNextEnabled(boolean enable) {
        _next.setEnabled(enable);
    }

    void setBackEnabled(boolean enable) {
        _back.setEnabled(enable);
    }

    /**
     * Swaps the progress slot between the bar and the empty panel instead of hiding it, so the
     * reserved space stays.
     */
    void setBarVisible(boolean visible) {
        if (visible) {
            _progressBarPanelLayout.show(_progressBarPanel, PROGRESS_BAR);
        } else {
            _progressBarPanelLayout.show(_progressBarPanel, NO_PROGRESS_BAR);
        }
    }

    boolean isLocalConn() {
        return _model.isLocalConn();
    }

    boolean isAssistantDone() {
        return _model.inFinishedState();
    }

    /**
     * True once the model has left its start state.
     */
    boolean isAssistantStarted() {
        return !(_model.inStartState());
    }

    /**
     * The visible card's value is read before dispatch, even for Back, where it is not used.
     */
    public void actionPerformed(ActionEvent evt) {
        // This listener handles ActionEvents on the
        // Back and Next buttons, so pass the event
        // to the model.
        Object src = evt.getSource();
        BaseCard card = getSelectedCard();
        Object obj = card.getValue();

        if (src == _next)
            _model.handleNext(obj);
        else if (src == _back)
            _model.handleBack();
    }

    private static boolean dbgEnabled() {
        return false;
    }
}
