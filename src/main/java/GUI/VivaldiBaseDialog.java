package GUI;

import javax.swing.JDialog;

/** The base of the program's dialogs: a dialog that is disposed when it is closed. */
public class VivaldiBaseDialog extends JDialog {
    public VivaldiBaseDialog() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
