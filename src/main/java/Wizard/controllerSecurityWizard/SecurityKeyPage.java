/*
 * Shows the chosen key ID and a password field for the key, and keeps Next disabled while the
 * field is empty. On Next the key goes into the wizard data, and the whole map is passed to the
 * adapter as a SET_SECURITY_KEY operation, which also reads the key ID from it.
 */
package Wizard.controllerSecurityWizard;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The drive security wizard's last page: it takes the security key for the key ID chosen on
 * SecurityKeyIDPage and applies both to the controller.
 */
public class SecurityKeyPage extends EnableAndChangeSecurityWizard implements DocumentListener
{
	private JLabel			m_lblSecurityKeyID		= new JLabel();
	private JPasswordField	m_pfSecurityKey			= new JPasswordField(32);

	public SecurityKeyPage(AdapterHelper adapterHelper, HashMap data)
	{
		super(adapterHelper, data);
	}

	public void showWizardPage()
	{
		setTitle(Resource.getString("SECURITY_KEY_WIZARD_PAGE_TITLE"));

		centerPanel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		// A fixed column with the default relative row puts each component below the one before
		// it.
		constraints.gridx = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(5, 0, 5, 0);
		centerPanel.add(new JLabel(Resource.getString("ENTER_SECURITY_KEY_PAGE_DESC")), constraints);
		centerPanel.add(m_lblSecurityKeyID, constraints);

		// The string must hold a non-empty part in parentheses: "Security (K)ey" would give the
		// label text "Security Key" and the mnemonic 'K'.
		String[] mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SECURITY_KEY"));
		JLabel keyLabel = new JLabel(mnemonic[0]);
		keyLabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
		keyLabel.setLabelFor(m_pfSecurityKey);
		centerPanel.add(keyLabel, constraints);
		centerPanel.add(m_pfSecurityKey, constraints);

		m_pfSecurityKey.getDocument().addDocumentListener(this);
		// Nothing has been typed yet, so Next starts disabled.
		nextButton.setEnabled(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	/**
	 * SecurityKeyIDPage shows this page again after Back, so the key ID is read from the wizard
	 * data each time.
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			// With no key ID in the wizard data, the label shows "null".
			m_lblSecurityKeyID.setText(Resource.getString("LABEL_SECURITY_KEY_ID") + " " + m_wizardData.get("SecurityKeyID"));
			// Packed again because the label's new text can change the width the dialog needs.
			pack();
		}
		super.setVisible(visible);
	}

	public void next()
	{
		m_wizardData.put("SecurityKey", new String(m_pfSecurityKey.getPassword()));
		try
		{
			m_adapterHelper.getDeviceObject().fireConfigOperation(new OperationDetails(SASAdapter.SET_SECURITY_KEY, m_wizardData));
			// Disposed only on success; on failure the page stays open with the key still typed,
			// so the user can try again.
			dispose();
		}
		catch (VKOperationFailedException e)
		{
			CustomMsgBox.errorMsg(e);
		}
	}

	public void changedUpdate(DocumentEvent e)
	{
		enableDisableNextButton();
	}

	public void insertUpdate(DocumentEvent e)
	{
		enableDisableNextButton();
	}

	public void removeUpdate(DocumentEvent e)
	{
		enableDisableNextButton();
	}

	private void enableDisableNextButton()
	{
		// Every insert, remove or change lands here, so Next is enabled exactly while the field
		// holds at least one character.
		nextButton.setEnabled(m_pfSecurityKey.getPassword().length > 0);
	}
}
