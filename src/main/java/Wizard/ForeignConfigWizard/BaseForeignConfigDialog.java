/*
 * Builds the tree that the foreign configuration wizard shows from a controller configuration
 * snapshot, and supplies the helpers its subclasses use around import. The constructor binds the
 * dialog to one adapter. getGUIDList and readConfigAfterImport fire configuration operations on
 * that adapter and read each result back from the operation's parameter. createTreeStructure walks
 * the snapshot's arrays and draws spanned arrays under one group node. It turns each virtual drive
 * and member drive into a flagged node, then adds unclaimed foreign drives as orphans and adds
 * global hot spares. The renderer maps each node's flag to an icon, so the flag constants tie tree
 * building and drawing together, and m_arrHashMap carries state between calls.
 */
package Wizard.ForeignConfigWizard;

import GUI.MainFrame;
import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_FOREIGN_CFG_GUIDS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class BaseForeignConfigDialog extends VivaldiBaseDialog{

	/**
	 * Node kind flags stored in each GUIData and switched on by the renderer. Each value is the
	 * previous plus one, so ARRAY_NODE through TYPE_CONTAINER_SPANNEDDRIVEGROUP run from 1 to 18,
	 * and adding a constant in the middle renumbers every one after it. INVALID_NODE (0) has no
	 * icon case.
	 */
	protected static final int INVALID_NODE			= 0;
	protected static final int ARRAY_NODE 				= 1;
	protected static final int PHDRIVE_NODE 				= ARRAY_NODE + 1;
	protected static final int LDRIVE_NODE 				= PHDRIVE_NODE + 1;
	protected static final int DEDICATED_HOTSPARE_NODE 	= LDRIVE_NODE + 1;
	protected static final int GLOBAL_HOTSPARE_NODE 		= DEDICATED_HOTSPARE_NODE + 1;
	protected static final int ADAPTER_NODE 				= GLOBAL_HOTSPARE_NODE + 1;
	protected static final int PHDRIVE_NODE_ONLINE 	= ADAPTER_NODE + 1;
	protected static final int PHDRIVE_NODE_OFFLINE 		= PHDRIVE_NODE_ONLINE + 1;
	protected static final int PHDRIVE_NODE_MISSING 		= PHDRIVE_NODE_OFFLINE + 1;
	protected static final int PHDRIVE_NODE_REBUILD 	= PHDRIVE_NODE_MISSING + 1;
	protected static final int PHDRIVE_NODE_FOREIGN 	= PHDRIVE_NODE_REBUILD + 1;
	protected static final int LDRIVE_NODE_INVALID 	= PHDRIVE_NODE_FOREIGN + 1;
	protected static final int PHDRIVE_NODE_ORPHAN 	= LDRIVE_NODE_INVALID + 1;
	protected static final int TYPE_CONTAINER_VIRTUALDRIVES 		  = PHDRIVE_NODE_ORPHAN + 1;
	protected static final int TYPE_CONTAINER_DRIVES 				  = TYPE_CONTAINER_VIRTUALDRIVES + 1;
	protected static final int TYPE_CONTAINER_DEDICATEDHOTSPARES  = TYPE_CONTAINER_DRIVES + 1;
	protected static final int TYPE_CONTAINER_GLOBALHOTSPARES	  = TYPE_CONTAINER_DEDICATEDHOTSPARES + 1;
	protected static final int TYPE_CONTAINER_SPANNEDDRIVEGROUP   = TYPE_CONTAINER_GLOBALHOTSPARES + 1;
	/**
	 * Compared against a virtual drive's target id; together with a state of 0 it marks the drive
	 * invalid, both in the tree and in validMergedData.
	 */
	protected static final int TARGET_ID							= 255;

	protected SASAdapter adapter;
	protected AdapterHelper m_adapterHelper = null;

	/**
	 * Result of getGUIDList; it keeps its previous value (null at first) when the operation fails.
	 */
	protected MR_FOREIGN_CFG_GUIDS guidList = null;

	/**
	 * Arrays already placed in a tree. Entries are added but never removed, so a later call to
	 * createTreeStructure on the same dialog skips any array whose key is already present.
	 */
	private HashMap m_arrHashMap = new HashMap();

	/**
	 * Chooses each node's icon from the flag in its GUIData. Nodes without GUIData, and flags with
	 * no case, keep the default icon.
	 */
	protected DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer(){
		public Component getTreeCellRendererComponent(JTree tree, 
													Object value, 
													boolean sel, 
													boolean expanded, 
													boolean leaf, 
													int row, 
													boolean hasFocus) {

			// The super call resets the text and the default leaf or folder icon for this row.
			// That reset matters because one renderer component is reused for every row.
			super.getTreeCellRendererComponent(tree, value, sel,expanded, leaf, row, hasFocus);

			// Assumes every node is a DefaultMutableTreeNode, which is what createTreeStructure
			// builds.
			Object o = ((DefaultMutableTreeNode) value).getUserObject();

			if(o==null)	return this;
			if(!(o instanceof GUIData)) return this;

			GUIData	data = (GUIData)o;
			switch(data.flag) {
				case ARRAY_NODE://Array
					this.setIcon(Resource.getImage("ARRAY_IMAGE", "array.png"));
					break;
				case PHDRIVE_NODE://Drive
					this.setIcon(Resource.getImage("PHDRIVE_IMAGE", "phdrive.png"));
					break;
				case LDRIVE_NODE://LDRIVE State
					this.setIcon(Resource.getImage("VOLUME_IMAGE", "volume.png"));
					break;
				case DEDICATED_HOTSPARE_NODE://Dedicated Hotspare
					this.setIcon(Resource.getImage("HOTSPARE_IMAGE", "hotspare.png"));
					break;
				case GLOBAL_HOTSPARE_NODE://Global Hotspare
					this.setIcon(Resource.getImage("HOTSPARE_GLOBAL_IMAGE", "hotspare_global.png"));
					break;
				case ADAPTER_NODE:
					// The adapter icon comes from the helper rather than from the resource table.
					this.setIcon(m_adapterHelper.getImageIcon());
					break;
				case PHDRIVE_NODE_ONLINE:         // online
					this.setIcon(Resource.getImage("CONFIGURED_IMAGE", "configured.png"));
					break;
				case PHDRIVE_NODE_OFFLINE:        // offline
					this.setIcon(Resource.getImage("FAILED_IMAGE", "failed.png"));
					break;
				case PHDRIVE_NODE_MISSING:        // missing
					this.setIcon(Resource.getImage("FAILED_IMAGE", "failed.png"));
					break;
				case PHDRIVE_NODE_REBUILD:
					this.setIcon(Resource.getImage("REBUILD_IMAGE", "rebuild.png"));
					break;
				case PHDRIVE_NODE_FOREIGN: // foreign
					this.setIcon(Resource.getImage("FOREIGN_DRIVE_IMAGE", "foreign_drive.png"));
					break;
				case LDRIVE_NODE_INVALID:        // invalid
					this.setIcon(Resource.getImage("VIRTUAL_DISK_NOIMP_IMAGE", "virtual_disk_noimp.png"));
					break;
				case PHDRIVE_NODE_ORPHAN:        // orphan
					this.setIcon(Resource.getImage("NO_IMPORT_IMAGE", "no_import.png"));
					break;
				case TYPE_CONTAINER_VIRTUALDRIVES:
					this.setIcon(Resource.getImage("VOLUMES_IMAGE", "volumes.png"));
					break;
				case TYPE_CONTAINER_DRIVES:
					this.setIcon(Resource.getImage("CONFIGURED_DRIVES_IMAGE", "configured_drives.png"));
					break;
				case TYPE_CONTAINER_DEDICATEDHOTSPARES:
					this.setIcon(Resource.getImage("HOTSPARES_IMAGE", "hotspares.png"));
					break;
				case TYPE_CONTAINER_GLOBALHOTSPARES:
					this.setIcon(Resource.getImage("HOTSPARES_GLOBAL_IMAGE", "hotspares_global.png"));
					break;
				case TYPE_CONTAINER_SPANNEDDRIVEGROUP:
					this.setIcon(Resource.getImage("SPAN_IMAGE", "span.png"));
					break;
			}
			return this;
		}
	};

	public BaseForeignConfigDialog(AdapterHelper adapterHelper) {

		// The helper is kept as well as its device because the renderer needs it for the adapter
		// icon.
		adapter = adapterHelper.getDeviceObject();
		m_adapterHelper = adapterHelper;
		setTitle(Resource.getString("FOREIGN_CONFIG_WIZARD", "Foreign Configuration Wizard"));
		setModal(true);
		setResizable(false);

		// Scales a 640x480 window from a 1024x768 reference to the screen, then centres it. On
		// 1920x1080 this gives 1200x675 placed at (360, 202), using integer division.
		setSize(MainFrame.SCREEN_SIZE.width * 640 / 1024, MainFrame.SCREEN_SIZE.height * 480 / 768);
		setLocation((MainFrame.SCREEN_SIZE.width - getWidth()) / 2, (MainFrame.SCREEN_SIZE.height - getHeight()) / 2);
	}

	public void getGUIDList() {

		try {
			// The operation carries no input. After it fires, the adapter leaves the result in the
			// operation's parameter, which is read back below.
			OperationDetails operDetails = new OperationDetails(SASAdapter.GET_FOREIGN_CFG_GUIDS, null);
			adapter.fireConfigOperation(operDetails);
			guidList = (MR_FOREIGN_CFG_GUIDS)operDetails.getParam();
		}
		catch(VKOperationFailedException e) {
			e.printStackTrace();
			// Operation failures are shown to the user; any other exception, such as a failed
			// cast, is only printed.
			CustomMsgBox.errorMsg(e);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects the virtual drives that have at least one span whose array reference equals this
	 * array's. A drive is added once per matching span. For example, a drive with spans
	 * referencing arrays 3 and 4 is returned once for array 3, but a drive using array 3 in two
	 * spans appears twice. Only the first getlogDrvCount entries are checked.
	 */
	public MR_LD_CONFIG[]	getLDForThisArray(MR_ARRAY arr, MR_CONFIG_DATA cfgData) {

		ArrayList list = new ArrayList();
		for (int lCtr = 0; lCtr < cfgData.getlogDrvCount(); lCtr++) {

			MR_LD_CONFIG ldCfg = cfgData.getld()[lCtr];
			int spanDepth = ldCfg.getparams().getspanDepth();
			for (int spanCtr = 0; spanCtr < spanDepth; spanCtr++) {

				int spanArrayRef = ldCfg.getspan()[spanCtr].getarrayRef();
				int arrayRef = arr.getarrayRef();
				if (arrayRef == spanArrayRef) {
					list.add(ldCfg);
				}
			}
		}
		MR_LD_CONFIG[] ldList = new MR_LD_CONFIG[list.size()];
		for (int ctr = 0; ctr < list.size(); ctr++) {
			ldList[ctr] = (MR_LD_CONFIG) list.get(ctr);
		}

		return ldList;
	}

	/**
	 * Takes the span depth of the first virtual drive found on the array, or 0 when none uses it.
	 * createTreeStructure uses this value to choose the plain or the spanned layout.
	 */
	public int getSpanDepth(MR_ARRAY ar, MR_CONFIG_DATA cfgData) {

		MR_LD_CONFIG[] ldList = getLDForThisArray(ar, cfgData);
		if(ldList != null && ldList.length > 0){
			return ldList[0].getparams().getspanDepth();
		}
		return 0;
	}

	/**
	 * Works the other way from getLDForThisArray. For each span of the virtual drive, in span
	 * order, it adds every array among the first getarrayCount whose reference matches. With spans
	 * referencing arrays 2 then 5, the result is [array 2, array 5].
	 */
	public MR_ARRAY[] getArraysForThisLD(MR_LD_CONFIG ld, MR_CONFIG_DATA cfgData) {

		ArrayList list = new ArrayList();
		MR_ARRAY[] arrays = cfgData.getarray();
		int arrCount = cfgData.getarrayCount();
		int spanDepth = ld.getparams().getspanDepth();

		for (int spanCtr = 0; spanCtr < spanDepth; spanCtr++) {
			int spanArrayRef = ld.getspan()[spanCtr].getarrayRef();
			for (int arrCtr = 0; arrCtr < arrCount; arrCtr++) {
				if (arrays[arrCtr].getarrayRef()==(spanArrayRef)) {
					list.add(arrays[arrCtr]);
				}
			}
		}

		MR_ARRAY[] arrList = new MR_ARRAY[list.size()];
		for (int ctr = 0; ctr < list.size(); ctr++) {
			arrList[ctr] = (MR_ARRAY) list.get(ctr);
		}

		return arrList;
	}

	/**
	 * Returns the adapter root. Under it come one node per plain array or spanned group, then
	 * orphan foreign drives, then a global hot spare container if any spares exist.
	 * getForeignDrives is called once, and that list shrinks as member drives are matched. Orphans
	 * can therefore only be added after every array has been walked.
	 */
	protected DefaultMutableTreeNode createTreeStructure(MR_CONFIG_DATA cfgData) {

		// Stores the snapshot statically in GUIData before any GUIData is built here.
		GUIData.setCFGdata(cfgData);

		// Numbers spanned group labels 0, 1, 2 and so on, in the order each group's first array is
		// met.
		int		spanCntr=0;	
		DefaultMutableTreeNode adapterNode = new DefaultMutableTreeNode(new GUIData(adapter, ADAPTER_NODE));

		ArrayList foreignDriveList = getForeignDrives();
		MR_SPARE[] spareList = cfgData.getspare();
		MR_ARRAY[] array = cfgData.getarray();
		int	arrCount = cfgData.getarrayCount();

		for (int arrCtr = 0; arrCtr < arrCount; arrCtr++) {

			// The span depth of the first virtual drive on the array picks the layout. A depth of
			// 1, or 0 when no virtual drive uses the array, gives a plain array node. Any other
			// value goes to the spanned branch.
			if (getSpanDepth(array[arrCtr], cfgData) <= 1) { // For RAIDS that are not spanned.

				// Skips an array an earlier spanned group already marked, so no array is drawn
				// twice.
				if (!m_arrHashMap.containsKey(array[arrCtr])) {
					m_arrHashMap.put(array[arrCtr], true);

					DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(new GUIData(array[arrCtr], ARRAY_NODE));//ARRAY_NODE
					DefaultMutableTreeNode vdContainer = new DefaultMutableTreeNode(new GUIData(Resource.getString("VIRTUAL_DRIVES_TEXT", "Virtual Drives"), TYPE_CONTAINER_VIRTUALDRIVES));
					arrayNode.add(vdContainer);

					MR_LD_CONFIG[] ldList = getLDForThisArray(array[arrCtr] , cfgData);
					DefaultMutableTreeNode ldNode = null;

					for (int ldCtr = 0; ldCtr < ldList.length; ldCtr++) {

						// A virtual drive is shown as invalid only when its target id equals
						// TARGET_ID and its state is 0; any other combination gives a regular
						// virtual drive node.
						if (ldList[ldCtr].getproperties().getldRef().gettargetId()==(TARGET_ID) && ldList[ldCtr].getparams().getstate() == 0) {

							if ((ldList[ldCtr].getproperties().getldRef().gettargetId()==(TARGET_ID)) || (ldList[ldCtr].getparams().getstate() == 0)) {	
								ldNode = new DefaultMutableTreeNode(new GUIData(ldList[ldCtr], LDRIVE_NODE_INVALID)); // invalid
							}
						}
						else {
							ldNode = new DefaultMutableTreeNode(new GUIData(ldList[ldCtr], LDRIVE_NODE)); // not invalid
						}
						vdContainer.add(ldNode);    // invalid or errored
					}
					
					DefaultMutableTreeNode phdContainer = new DefaultMutableTreeNode(new GUIData(Resource.getString("DRIVES_TEXT", "Drives"), TYPE_CONTAINER_DRIVES));
					arrayNode.add(phdContainer);
					int	numDrives = array[arrCtr].getnumDrives();
					DefaultMutableTreeNode phdNode = null;

					// Each member drive is first matched against the foreign list and removed from
					// it. The drives still left there after every array is walked belong to no
					// array and become orphan nodes.
					for (int j = 0; j < numDrives; j++) {

						pd_MR_ARRAY pa_Drv = array[arrCtr].getpd_MR_ARRAY1()[j];

						// Removed the Foreign drives from the list. The remaining drives are identified (at the bottom)
						// as the Orphan drives.

						for (int ctr = 0; ctr < foreignDriveList.size(); ctr++) {
							SASPhysicalDrive phyDrv = (SASPhysicalDrive) foreignDriveList.get(ctr);
							if (pa_Drv.getref().getdeviceId() == phyDrv.getDeviceId()) {
								// Breaking right after the removal keeps the shifted list from
								// being walked further with stale indexes.
								foreignDriveList.remove(ctr);
								break;
							}
						}

						// The checks run in this order and the first match wins, so a drive in the
						// rebuild state is never shown as missing. The foreign test, which also
						// needs the 0x18 state, must stay before the plain online test. Drives
						// matching no case get the generic drive node, and isForeignDrive rereads
						// the adapter's drive list for each drive here.
						if (pa_Drv.getfwState() == 0x14) {	// Rebuild
							phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_REBUILD));
						}
						else if (pa_Drv.getref().getdeviceId() == -1) {	// Missing.
							phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_MISSING));
						}
						else if (pa_Drv.getfwState() == 0x10) {	//	Fail.
							phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_OFFLINE));
						}
						else if (isForeignDrive(pa_Drv.getref().getdeviceId()) && pa_Drv.getfwState() == 0x18) { // Foreign.
							phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_FOREIGN));
						}
						else if (pa_Drv.getfwState() == 0x18) { // Online
							phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_ONLINE));
						}
						else {
							phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE));
						}
						phdContainer.add(phdNode);	// foreign or failed or online
					}						
					// A dedicated spare joins this list once for each of its array slots that
					// reference this array. When no spare matches, the container is left out
					// entirely.
					ArrayList dedicatedHSList = new ArrayList();

					for(int ctr = 0; ctr < cfgData.getsparesCount(); ctr++){

						for(int arrCtr1 = 0; arrCtr1 < spareList[ctr].getarrayCount(); arrCtr1++){

							if(spareList[ctr].getarrayRef()[arrCtr1] == array[arrCtr].getarrayRef() && spareList[ctr].getspareType_MR_SPARE1().getisDedicated() == 1)	{
								dedicatedHSList.add(spareList[ctr].getref());
							}
						}
					}
					if(dedicatedHSList.size() > 0){
						DefaultMutableTreeNode dedHSContainer = new DefaultMutableTreeNode(new GUIData(Resource.getString("DEDICATED_HOT_SPARES_TEXT", "Dedicated Hot Spares"), TYPE_CONTAINER_DEDICATEDHOTSPARES));
						arrayNode.add(dedHSContainer); 
						
						for(int dedHSCtr = 0; dedHSCtr < dedicatedHSList.size(); dedHSCtr++){

							DefaultMutableTreeNode dedHSNode = new DefaultMutableTreeNode(new GUIData(dedicatedHSList.get(dedHSCtr), DEDICATED_HOTSPARE_NODE));
							dedHSContainer.add(dedHSNode);
						}
					}
					adapterNode.add(arrayNode);
				}
			}
			else {
				// getSpanDepth above 1 means this array has at least one virtual drive, so
				// ldList[0] exists. That first virtual drive defines the group: all its arrays are
				// shown under this one node, and its RAID level names the group.
				if (!m_arrHashMap.containsKey(array[arrCtr])) {
					m_arrHashMap.put(array[arrCtr], true);
					MR_LD_CONFIG[] ldList = getLDForThisArray(array[arrCtr] , cfgData);
					MR_ARRAY[] arrayList = getArraysForThisLD(ldList[0], cfgData);

					// With the default texts, the second spanned group whose first drive reports
					// PRL 5 across two spans reads "Spanned Drive Group: 1, RAID 50".
					DefaultMutableTreeNode arrayNode = new DefaultMutableTreeNode(new GUIData(Resource.getString("SPANNED_DRIVE_GROUP_TEXT", "Spanned Drive Group") + ": " + spanCntr + ", " + getRAIDLevelString(ldList[0]), ARRAY_NODE));
					spanCntr++;

					DefaultMutableTreeNode vdContainer = new DefaultMutableTreeNode(new GUIData(Resource.getString("VIRTUAL_DRIVES_TEXT", "Virtual Drives"), TYPE_CONTAINER_VIRTUALDRIVES));
					arrayNode.add(vdContainer);

					DefaultMutableTreeNode ldNode = null;
					for (int ldCtr = 0; ldCtr < ldList.length; ldCtr++) {

						if (ldList[ldCtr].getproperties().getldRef().gettargetId()==(TARGET_ID) && ldList[ldCtr].getparams().getstate() == 0) {

							if ((ldList[ldCtr].getproperties().getldRef().gettargetId()==(TARGET_ID)) || (ldList[ldCtr].getparams().getstate() == 0)) {

								ldNode = new DefaultMutableTreeNode(new GUIData(ldList[ldCtr], LDRIVE_NODE_INVALID)); // invalid
							}
						}
						else {
							ldNode = new DefaultMutableTreeNode(new GUIData(ldList[ldCtr], LDRIVE_NODE));   // not invalid
						}
						vdContainer.add(ldNode);     // invalid or errored
					}

					DefaultMutableTreeNode phdContainer = new DefaultMutableTreeNode(new GUIData(Resource.getString("DRIVES_TEXT", "Drives"), TYPE_CONTAINER_DRIVES));
					arrayNode.add(phdContainer);

					for(int arrCtr1 = 0; arrCtr1 < arrayList.length; arrCtr1++){
						// Marking each member array here makes later passes of the outer loop skip
						// it. The group is drawn once, from whichever member array comes first.
						m_arrHashMap.put(arrayList[arrCtr1], true);
						DefaultMutableTreeNode spannedDrvGrpNode = new DefaultMutableTreeNode(new GUIData(arrayList[arrCtr1], TYPE_CONTAINER_SPANNEDDRIVEGROUP));
						DefaultMutableTreeNode phdNode = null;
						int	numDrives = arrayList[arrCtr1].getnumDrives();
						for (int j = 0; j < numDrives; j++) {
							pd_MR_ARRAY pa_Drv = arrayList[arrCtr1].getpd_MR_ARRAY1()[j];
							for (int ctr = 0; ctr < foreignDriveList.size(); ctr++) {
								SASPhysicalDrive phyDrv = (SASPhysicalDrive) foreignDriveList.get(ctr);
								if (pa_Drv.getref().getdeviceId() == phyDrv.getDeviceId()) {
									foreignDriveList.remove(ctr);
									break;
								}
							}
							if (pa_Drv.getfwState() == 0x14) {	// Rebuild
								phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_REBUILD));
							}
							else if (pa_Drv.getref().getdeviceId() == -1) {	// Missing.
								phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_MISSING));
							}
							else if (pa_Drv.getfwState() == 0x10) {	//	Offline.
								phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_OFFLINE));
							}	
							else if (isForeignDrive(pa_Drv.getref().getdeviceId()) && pa_Drv.getfwState() == 0x18) { // Foreign.
								phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_FOREIGN));
							}
							else if (pa_Drv.getfwState() == 0x18) { // Online
								phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE_ONLINE));
							}
							else {
								phdNode = new DefaultMutableTreeNode(new GUIData(pa_Drv, PHDRIVE_NODE));
							}
							// Unlike the plain branch, drives sit under a node per member array
							// inside the Drives container, and dedicated spares go under that same
							// node.
							spannedDrvGrpNode.add(phdNode);
						}	
						phdContainer.add(spannedDrvGrpNode);
					
						ArrayList dedHSList = new ArrayList();
						for(int ctr = 0; ctr < cfgData.getsparesCount(); ctr++){
							for(int arrCtr2 = 0; arrCtr2 < spareList[ctr].getarrayCount(); arrCtr2++){
								if(spareList[ctr].getarrayRef()[arrCtr2] == arrayList[arrCtr1].getarrayRef() && spareList[ctr].getspareType_MR_SPARE1().getisDedicated() == 1) {
									dedHSList.add(spareList[ctr].getref());
								}
							}
						}	
							
						if(dedHSList.size() > 0){
							DefaultMutableTreeNode dedHSContainer = new DefaultMutableTreeNode(new GUIData(Resource.getString("DEDICATED_HOT_SPARES_TEXT", "Dedicated Hot Spares"), TYPE_CONTAINER_DEDICATEDHOTSPARES));
							spannedDrvGrpNode.add(dedHSContainer);
						
							for(int dedHSCtr = 0; dedHSCtr < dedHSList.size(); dedHSCtr++){
								DefaultMutableTreeNode dedHSNode = new DefaultMutableTreeNode(new GUIData(dedHSList.get(dedHSCtr), DEDICATED_HOTSPARE_NODE));
								dedHSContainer.add(dedHSNode);
							}
						}	
					}
					adapterNode.add(arrayNode);
				}
			}
		}

		// Foreign drives that no array claimed are listed directly under the adapter, keyed by
		// their drive reference.
		DefaultMutableTreeNode orphanNode;		
		for (int ctr = 0; ctr < foreignDriveList.size(); ctr++) {
			
			orphanNode = new DefaultMutableTreeNode(new GUIData(((SASPhysicalDrive) foreignDriveList.get(ctr)).getInformation().getref(), PHDRIVE_NODE_ORPHAN));
			adapterNode.add(orphanNode);
		}
		
		// Global spares are those not flagged dedicated, taken from the first getsparesCount
		// entries. Their container is added only when at least one exists.
		ArrayList globalHSList = new ArrayList();
		for(int ctr = 0; ctr < cfgData.getsparesCount(); ctr++){
			if(spareList[ctr].getspareType_MR_SPARE1().getisDedicated() == 0)	{
				globalHSList.add(spareList[ctr].getref());
			}
		}
		if(globalHSList.size() > 0){
			
			DefaultMutableTreeNode globalHSContainer = new DefaultMutableTreeNode(new GUIData(Resource.getString("GLOBAL_HOT_SPARES_TEXT", "Global Hot Spares"), TYPE_CONTAINER_GLOBALHOTSPARES));
			adapterNode.add(globalHSContainer); 
			for(int ctr = 0; ctr < globalHSList.size(); ctr++){
				DefaultMutableTreeNode globalHSNode = new DefaultMutableTreeNode(new GUIData(globalHSList.get(ctr), GLOBAL_HOTSPARE_NODE));
				globalHSContainer.add(globalHSNode);
			}
		}
		
		return adapterNode;
	}

	/**
	 * Builds the level text from the PRL byte, span depth, drive count and adapter type. For PRL
	 * 0x11, adapter type 1 gives RAID 10 when spanned and RAID 1 when not, and other types give
	 * RAID 1E. Otherwise a spanned drive appends "0", so PRL 5 with span depth 2 gives "RAID 50".
	 * On adapter type 2, PRL 1 with more than two drives gives "RAID 1E", and anything else is
	 * "RAID " plus the PRL, e.g. "RAID 5".
	 */
	private String getRAIDLevelString(MR_LD_CONFIG ldCfg) {

		byte prl		= (byte)(ldCfg.getparams().getPRL());
		int spanDepth = ldCfg.getparams().getspanDepth();
		int numDrives = ldCfg.getparams().getnumDrives();
		String raidLevel = "", strRL = Resource.getString("RAID_TEXT", "RAID") + " ";

		if (prl == 0x11) {

			if (spanDepth > 1 && adapter.getAdapterType() == 1) {
				raidLevel = strRL + "10";
			}
			else if (adapter.getAdapterType() == 1){
				raidLevel = strRL + 1;	
			}
			else {
				raidLevel = strRL + "1E";	
			}

		}
		else {
			if (spanDepth > 1) {
				raidLevel = strRL + prl +"0";
			}
			else if((adapter.getAdapterType() == 2) && (prl==1) && (numDrives > 2)) {
				raidLevel = strRL + "1E";
			}else{
				raidLevel = strRL + prl;
			}
		}
		return raidLevel;
	}

	/**
	 * Scans the adapter's current physical drive list on each call and matches by device id; a
	 * true result needs both the id match and a foreign flag of 1. Any exception yields false, so
	 * a read failure makes the drive look not foreign.
	 */
	public boolean isForeignDrive(short dId) {

		try {
			ArrayList phyDrvList = adapter.getSASObjectsArrayList(SASAdapter.PHYSICAL_DRIVES);
			for (int ctr = 0; ctr < phyDrvList.size(); ctr++) {
				SASPhysicalDrive phyDrv = (SASPhysicalDrive) phyDrvList.get(ctr);
				if (phyDrv.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1 && phyDrv.getDeviceId() == dId) {
					return true;
				}
			}
			return false;
		}
		catch(Exception e) {	
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns a new list of the adapter's physical drives whose foreign flag is 1.
	 * createTreeStructure removes entries from it, so each call builds a fresh list. If reading
	 * fails partway, the drives collected so far are returned.
	 */
	public ArrayList getForeignDrives() {

		ArrayList foreignList = new ArrayList();
		ArrayList phyDrvList = null;

		try {
			phyDrvList = adapter.getSASObjectsArrayList(SASAdapter.PHYSICAL_DRIVES);
			for (int ctr = 0; ctr < phyDrvList.size(); ctr++) {
				SASPhysicalDrive phyDrv = (SASPhysicalDrive) phyDrvList.get(ctr);
				int	isForeign = phyDrv.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign();
				if (isForeign == 1) {
					foreignList.add(phyDrvList.get(ctr));
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return foreignList;
	}

	/**
	 * Fires the after-import read for the given index and returns the snapshot left in the
	 * operation's parameter. Failures, including a result of the wrong type, propagate to the
	 * caller instead of being shown here.
	 */
	protected MR_CONFIG_DATA readConfigAfterImport(int index) throws Exception{
		// The index is boxed as a short, so values outside the short range wrap.
		OperationDetails operDetails = new OperationDetails(SASAdapter.GET_CONFIG_AFTER_IMPORT, new Short((short)index));
		adapter.fireConfigOperation(operDetails);

		return (MR_CONFIG_DATA)operDetails.getParam();
	}

	/**
	 * Returns true as soon as one virtual drive fails the invalid test used in createTreeStructure
	 * (target id TARGET_ID with state 0). Null data, a null or empty drive table, or a table whose
	 * entries are all invalid gives false. It walks the whole table rather than stopping at
	 * getlogDrvCount.
	 */
	public boolean validMergedData(MR_CONFIG_DATA cfgData) throws Exception{

		if(cfgData != null){

			MR_LD_CONFIG[] ldList = cfgData.getld();
			if(ldList != null && ldList.length > 0){
				for(int ctr = 0; ctr < ldList.length; ctr++){

					if ((ldList[ctr].getproperties().getldRef().gettargetId()!=(TARGET_ID)) || (ldList[ctr].getparams().getstate() != 0)) {
						return true;		
					}
				}
			}
		}
		return false;
	}
}
