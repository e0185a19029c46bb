/*
 * Drives the main window as a user would. It checks the foreign configuration dialog against the
 * stub controller file, and checks that the security button opens the wizard's first page.
 */
package GUI;

import static GUI.SwingTestSupport.all;
import static GUI.SwingTestSupport.button;
import static GUI.SwingTestSupport.onEdt;
import static GUI.SwingTestSupport.showing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLibrary;
import SASKernel.SASAdapter.SASAdapter;
import Wizard.ForeignConfigWizard.BaseForeignConfigDialog;
import Wizard.controllerSecurityWizard.SecurityKeyIDPage;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainFrameTest {

    @Test
    void mainWindowOpensTheForeignConfigurationDialogAndTheSecurityWizard() throws Exception {
        MainFrame frame = new MainFrame(new AdapterHelper(new SASAdapter(new StoreLibrary("stubs/controller.json"))));

        // The dialog is modal, so the click doesn't return while the dialog shows; the click is
        // posted with invokeLater and the dialog is found by polling.
        SwingUtilities.invokeLater(() -> button(frame, "Foreign Configuration...").doClick());
        BaseForeignConfigDialog dialog = showing(BaseForeignConfigDialog.class);
        assertEquals("Foreign Configuration Wizard", dialog.getTitle());
        assertTrue(dialog.isModal());
        // Expects 640 by 480 scaled from a 1024 by 768 screen: on a 1920 by 1080 screen that is
        // 1200 by 675.
        assertEquals(new Dimension(MainFrame.SCREEN_SIZE.width * 640 / 1024, MainFrame.SCREEN_SIZE.height * 480 / 768), dialog.getSize());
        JComboBox guids = all(dialog, JComboBox.class).get(0);
        assertEquals(2, guids.getItemCount());
        assertEquals("5F3A9C21-0002", guids.getItemAt(1));
        JTree tree = all(dialog, JTree.class).get(0);
        assertEquals("Drive Group: 0", tree.getModel().getChild(tree.getModel().getRoot(), 0).toString());
        // Selecting the second GUID fires the box's listener, which rebuilds the tree;
        // invokeAndWait returns only after that has happened.
        onEdt(() -> guids.setSelectedIndex(1));
        assertEquals("Spanned Drive Group: 0, RAID 10", tree.getModel().getChild(tree.getModel().getRoot(), 0).toString());
        // Disposing the dialog lets the posted click finish.
        onEdt(dialog::dispose);

        onEdt(() -> button(frame, "Drive Security...").doClick());
        onEdt(showing(SecurityKeyIDPage.class)::dispose);
        frame.dispose();
    }
}
