package Wizard.ForeignConfigWizard;

import SASKernel.LibraryAPI.StoreLib.MR_ARRAY;
import SASKernel.LibraryAPI.StoreLib.MR_CONFIG_DATA;
import SASKernel.LibraryAPI.StoreLib.MR_LD_CONFIG;
import SASKernel.LibraryAPI.StoreLib.MR_PD_REF;
import SASKernel.LibraryAPI.StoreLib.pd_MR_ARRAY;
import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import java.util.Arrays;

/**
 * The user object of a node of the foreign configuration tree: the node's kind, in flag, and its
 * label, worked out when it is made from the configuration that setCFGdata set last.
 */
public class GUIData {

	private static MR_CONFIG_DATA m_cfgData = null;

	public int flag;
	private String m_text;

	public GUIData(Object data, int flag) {

		this.flag = flag;
		if (data instanceof pd_MR_ARRAY)
			data = ((pd_MR_ARRAY) data).getref();

		if (data instanceof SASAdapter)
			m_text = ((SASAdapter) data).getName();
		else if (data instanceof MR_ARRAY)
			m_text = Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") + ": " + Arrays.asList(m_cfgData.getarray()).indexOf(data);
		else if (data instanceof MR_LD_CONFIG)
			m_text = Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + ": " + Arrays.asList(m_cfgData.getld()).indexOf(data);
		else if (data instanceof MR_PD_REF)
			m_text = Resource.getString("DRIVE_TEXT", "Drive") + ": " + ((MR_PD_REF) data).getdeviceId();
		else
			m_text = String.valueOf(data);
	}

	public static void setCFGdata(MR_CONFIG_DATA cfgData) {
		m_cfgData = cfgData;
	}

	public String toString() {
		return m_text;
	}
}
