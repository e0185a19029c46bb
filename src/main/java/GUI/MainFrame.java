/*
 * Builds the main window from an AdapterHelper: a label with the controller's name and icon, and
 * two buttons. One button opens a foreign configuration dialog, subclassed on the spot so that a
 * combo box of GUIDs drives a tree of the configuration that importing the chosen one would give.
 * The other starts the drive security wizard with empty wizard data. main builds the adapter from
 * the storage library and creates the window on the Swing event thread.
 */
package GUI;

import GUIHelper.AdapterHelper;

import SASKernel.LibraryAPI.StoreLibrary;
import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.Resource;

import Wizard.ForeignConfigWizard.BaseForeignConfigDialog;
import Wizard.controllerSecurityWizard.SecurityKeyIDPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** The main window: the controller, and the buttons that open its dialogs. */
public class MainFrame extends JFrame {
    /**
     * Read once, when the class loads, so a later change of screen resolution isn't seen.
     */
    public static Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

    private AdapterHelper m_adapterHelper;

    public MainFrame(AdapterHelper adapterHelper) {
        super(Resource.getString("MAIN_FRAME_TITLE"));
        m_adapterHelper = adapterHelper;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(new JLabel(adapterHelper.getDeviceObject().getName(), adapterHelper.getImageIcon(), JLabel.LEFT));

        JButton foreignConfigButton = new JButton(Resource.getString("FOREIGN_CONFIG_BUTTON"));
        foreignConfigButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showForeignConfigDialog();
            }
        });
        getContentPane().add(foreignConfigButton);

        JButton securityButton = new JButton(Resource.getString("DRIVE_SECURITY_BUTTON"));
        securityButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new map on each click, so each run of the wizard starts with no data left from
                // an earlier run.
                new SecurityKeyIDPage(m_adapterHelper, new HashMap()).showWizardPage();
            }
        });
        getContentPane().add(securityButton);
        // pack comes first so that centering uses the window's final size.
        pack();
        setLocationRelativeTo(null);
    }

    /** Lists the foreign configurations' GUIDs and shows the chosen one as a tree. */
    private void showForeignConfigDialog() {
        new BaseForeignConfigDialog(m_adapterHelper) {
            private JComboBox guidBox = new JComboBox();
            // Field initializers run before the initializer block below, so both components exist
            // when the block fills them.
            private JTree tree = new JTree(new DefaultMutableTreeNode());

            {
                getGUIDList();
                // With no GUID list, or a count of zero, the box stays empty.
                for (int ctr = 0; guidList != null && ctr < guidList.getcount(); ctr++)
                    guidBox.addItem(guidList.getguid()[ctr]);
                // The listener is added after the items, so filling the box doesn't call
                // showConfig; the first configuration is shown explicitly below.
                guidBox.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showConfig(guidBox.getSelectedIndex());
                    }
                });
                tree.setCellRenderer(renderer);
                getContentPane().add(guidBox, BorderLayout.NORTH);
                getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
                // With no GUIDs the tree keeps its empty root.
                if (guidBox.getItemCount() > 0)
                    showConfig(0);
                setVisible(true);
            }

            private void showConfig(int index) {
                try {
                    tree.setModel(new DefaultTreeModel(createTreeStructure(readConfigAfterImport(index))));
                    // getRowCount grows as rows expand, so the loop also reaches the rows it has
                    // just uncovered, and every node ends up expanded.
                    for (int row = 0; row < tree.getRowCount(); row++)
                        tree.expandRow(row);
                } catch (Exception e) {
                    // On failure the tree keeps the model it had.
                    CustomMsgBox.errorMsg(e);
                }
            }
        };
    }

    public static void main(String[] args) throws Exception {
        // The library's source comes from the system property storelib.controller, or from the
        // stub file when that property is unset.
        SASAdapter adapter = new SASAdapter(new StoreLibrary(System.getProperty("storelib.controller", "stubs/controller.json")));
        final AdapterHelper adapterHelper = new AdapterHelper(adapter);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new MainFrame(adapterHelper).setVisible(true);
            }
        });
    }
}
