package Utils;

import javax.swing.JOptionPane;

public class CustomMsgBox {
    /** Shows the exception's message in an error box. */
    public static void errorMsg(Exception e) {
        JOptionPane.showMessageDialog(null, e.getMessage(), Resource.getString("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
    }
}
