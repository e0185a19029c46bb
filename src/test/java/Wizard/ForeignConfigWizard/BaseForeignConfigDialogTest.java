/*
 * Checks the foreign configuration dialog against the stub controller file. Each tree test draws
 * the tree as indented text, one node per line with the file of its icon, and compares it with the
 * expected picture. The other tests cover a configuration built by Gson, the GUID list, foreign
 * drives and the check of merged data.
 */
package Wizard.ForeignConfigWizard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GUIHelper.AdapterHelper;
import KernelExceptions.VKOperationFailedException;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLibrary;
import SASKernel.SASAdapter.SASAdapter;

import com.google.gson.Gson;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseForeignConfigDialogTest {

	private BaseForeignConfigDialog dialog;

	@BeforeEach
	void openDialog() throws Exception {
		// A new dialog is made for each test.
		dialog = new BaseForeignConfigDialog(new AdapterHelper(new SASAdapter(new StoreLibrary("stubs/controller.json"))));
	}

	/** Each node as its label and the file of the icon that the renderer gives it, indented by depth. */
	private String draw(DefaultMutableTreeNode node) {
		// The renderer is asked for a node that is unselected, expanded and without focus, at row
		// 0 of a new tree.
		JLabel label = (JLabel) dialog.renderer.getTreeCellRendererComponent(new JTree(), node, false, true, node.isLeaf(), 0, false);
		String icon = ((ImageIcon) label.getIcon()).getDescription();
		// Two spaces per level: the root, at level 0, has no indent.
		String text = "  ".repeat(node.getLevel()) + label.getText() + " (" + icon.substring(icon.lastIndexOf('/') + 1) + ")\n";
		for (int ctr = 0; ctr < node.getChildCount(); ctr++)
			text += draw((DefaultMutableTreeNode) node.getChildAt(ctr));
		// Children are drawn after their parent and in order, so the text reads top to bottom like
		// the fully expanded tree.
		return text;
	}

	@Test
	void plainDriveGroupTree() throws Exception {
		// Drive 10 sits in the drive group with the foreign icon, matching isForeignDrive(10);
		// drives 21 and 30 hang from the root with the no-import icon.
		assertEquals("""
				SAS RAID Controller 0 (adapter.png)
				  Drive Group: 0 (array.png)
				    Virtual Drives (volumes.png)
				      Virtual Drive: 0 (volume.png)
				    Drives (configured_drives.png)
				      Drive: 10 (foreign_drive.png)
				      Drive: 11 (configured.png)
				    Dedicated Hot Spares (hotspares.png)
				      Drive: 12 (hotspare.png)
				  Drive: 21 (no_import.png)
				  Drive: 30 (no_import.png)
				""", draw(dialog.createTreeStructure(dialog.readConfigAfterImport(0))));
	}

	@Test
	void spannedDriveGroupTree() throws Exception {
		// One RAID 10 group holds two span groups; drive -1 is a missing drive and gets the failed
		// icon, and the global spare gets a branch of its own.
		assertEquals("""
				SAS RAID Controller 0 (adapter.png)
				  Spanned Drive Group: 0, RAID 10 (array.png)
				    Virtual Drives (volumes.png)
				      Virtual Drive: 0 (volume.png)
				      Virtual Drive: 1 (virtual_disk_noimp.png)
				    Drives (configured_drives.png)
				      Drive Group: 0 (span.png)
				        Drive: 20 (rebuild.png)
				        Drive: 21 (foreign_drive.png)
				      Drive Group: 1 (span.png)
				        Drive: 22 (failed.png)
				        Drive: -1 (failed.png)
				  Drive: 10 (no_import.png)
				  Drive: 30 (no_import.png)
				  Global Hot Spares (hotspares_global.png)
				    Drive: 23 (hotspare_global.png)
				""", draw(dialog.createTreeStructure(dialog.readConfigAfterImport(1))));
	}

	@Test
	void driveGroupWithoutVirtualDriveIsDrawnPlain() {
		// One drive group and no virtual drives: the Virtual Drives node is still drawn, with no
		// children.
		MR_CONFIG_DATA noVirtualDrive = new Gson().fromJson("{arrayCount: 1, array: [{arrayRef: 3, numDrives: 1, pd_MR_ARRAY1: [{ref: {deviceId: 30}, fwState: 24}]}]}", MR_CONFIG_DATA.class);
		assertEquals("""
				SAS RAID Controller 0 (adapter.png)
				  Drive Group: 0 (array.png)
				    Virtual Drives (volumes.png)
				    Drives (configured_drives.png)
				      Drive: 30 (foreign_drive.png)
				  Drive: 10 (no_import.png)
				  Drive: 21 (no_import.png)
				""", draw(dialog.createTreeStructure(noVirtualDrive)));
	}

	@Test
	void driveInAnotherStateGetsThePlainDriveIcon() {
		// GUIData keeps a String as its text, so only the flag decides the icon.
		assertEquals("Drive: 7 (phdrive.png)\n", draw(new DefaultMutableTreeNode(new GUIData("Drive: 7", BaseForeignConfigDialog.PHDRIVE_NODE))));
	}

	@Test
	void foreignConfigurationsAndForeignDrives() throws Exception {
		dialog.getGUIDList();
		assertArrayEquals(new String[] { "5F3A9C21-0001", "5F3A9C21-0002" }, dialog.guidList.getguid());
		// Only two GUIDs exist, so index 2 is expected to fail.
		assertThrows(VKOperationFailedException.class, () -> dialog.readConfigAfterImport(2));
		assertTrue(dialog.isForeignDrive((short) 10));
		assertFalse(dialog.isForeignDrive((short) 11));
	}

	@Test
	void mergedDataIsValidOnlyWithAValidVirtualDrive() throws Exception {
		assertTrue(dialog.validMergedData(dialog.readConfigAfterImport(1)));
		// A single virtual drive with state 0 and target id 255 is expected to make the data
		// invalid.
		MR_CONFIG_DATA allInvalid = new Gson().fromJson("{ld: [{params: {state: 0}, properties: {ldRef: {targetId: 255}}}]}", MR_CONFIG_DATA.class);
		assertFalse(dialog.validMergedData(allInvalid));
	}
}
