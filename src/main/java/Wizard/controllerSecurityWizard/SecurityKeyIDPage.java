/*
 * Collects a security key identifier in a wizard page, stores it in the shared wizard data map and
 * moves on to the next page. showWizardPage builds one of two layouts, depending on whether the
 * adapter already has a lock key assigned. With a key assigned, it shows the current identifier
 * read-only, plus a radio choice between keeping it and typing a new one. Without one, it shows a
 * single editable field. Document and radio listeners keep the Next button enabled only while an
 * identifier can be taken. next() records the choice and shows the key page, reusing it after the
 * first visit.
 */
package Wizard.controllerSecurityWizard;

import GUIHelper.AdapterHelper;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SecurityKeyIDPage extends EnableAndChangeSecurityWizard implements DocumentListener
{
	/**
	 * Shows the current identifier read-only when a lock key is assigned; otherwise it is the
	 * editable entry field.
	 */
	private JTextField		m_tfSecureKeyID				= null;

	/**
	 * The radio buttons, group and new-identifier field are created only when a lock key is
	 * assigned. They stay null otherwise, so every use is guarded by isLockKeyAssigned.
	 */
	private JRadioButton	m_rbUseCurrentKeyID			= null;
	private JRadioButton	m_rbEnterNewKeyID			= null;
	private ButtonGroup		m_buttonGroup				= null;
	private JTextField		m_tfNewSecureKeyID			= null;
	/**
	 * Created on the first call to next() and kept afterwards, so moving forward again redisplays
	 * the same page and its entered state.
	 */
	private SecurityKeyPage	m_securityKeyPage			= null;

	public SecurityKeyIDPage(AdapterHelper adapterHelper, HashMap data)
	{
		super(adapterHelper, data);
	}

	public void showWizardPage()
	{
		if (m_adapterHelper.isLockKeyAssigned())
			setTitle(Resource.getString("CHANGE_DRIVE_SECURITY_ENTER_SECURITY_KEY_ID_WIZARD_PAGE_TITLE"));
		else
			setTitle(Resource.getString("ENABLE_DRIVE_SECURITY_ENTER_SECURITY_KEY_ID_WIZARD_PAGE_TITLE"));

		String[] mnemonic = null;

		centerPanel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(20, 0, 0, 0);
		if (m_adapterHelper.isLockKeyAssigned())
			centerPanel.add(new JLabel(Resource.getString("CHANGE_SECURITY_KEY_ID_PAGE_DESC")), constraints);
		else
			centerPanel.add(new JLabel(Resource.getString("ENTER_SECURITY_KEY_ID_PAGE_DESC")), constraints);

		m_tfSecureKeyID = new JTextField(32);
		// The listener is attached before the prefill at the end of showWizardPage, so that
		// setText fires insertUpdate and recomputes Next.
		m_tfSecureKeyID.getDocument().addDocumentListener(this);
		if (m_adapterHelper.isLockKeyAssigned())
		{
			mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_CURRENT_SECURITY_KEY_IDENTIFIER",
			    "(C)urrent security key identifier:"));
			JLabel currentKeyIDlabel = new JLabel(mnemonic[0]);
			currentKeyIDlabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
			currentKeyIDlabel.setLabelFor(m_tfSecureKeyID);
			// Read-only, so the existing identifier can only be kept, never edited in place.
			m_tfSecureKeyID.setEditable(false);

			mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_CURRENT_SECURE_KEY_ID",
			    "(U)se the existing security key identifier."));
			m_rbUseCurrentKeyID = new JRadioButton(mnemonic[0]);
			m_rbUseCurrentKeyID.setMnemonic(mnemonic[1].charAt(0));
			// Keeping the current identifier is the default, which makes Next enabled once the
			// prefill arrives.
			m_rbUseCurrentKeyID.setSelected(true);
			m_rbUseCurrentKeyID.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					enableDisableNextButton();
				}
			});
			mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY_IDENTIFIER",
			    "(E)nter a new security key identifier"));
			m_rbEnterNewKeyID = new JRadioButton(mnemonic[0]);
			m_rbEnterNewKeyID.setMnemonic(mnemonic[1].charAt(0));
			m_tfNewSecureKeyID = new JTextField(32);
			m_tfNewSecureKeyID.getDocument().addDocumentListener(this);
			mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_NEW_SECURITY_KEY_IDENTIFIER",
			    "Ne(w) security key identifier:"));
			JLabel newKeyIDlabel = new JLabel(mnemonic[0]);
			newKeyIDlabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
			newKeyIDlabel.setLabelFor(m_tfNewSecureKeyID);
			m_rbEnterNewKeyID.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The field is usable only while this option is selected. Next then depends
					// solely on whether the new field holds text, e.g. "" gives disabled.
					m_tfNewSecureKeyID.setEnabled(m_rbEnterNewKeyID.isSelected());
					nextButton.setEnabled((m_tfNewSecureKeyID.getText() != null && m_tfNewSecureKeyID.getText()
					    .length() > 0));
				}
			});
			// The item listener also fires when this button is deselected because the other one
			// was picked, so the new field is disabled again.
			m_rbEnterNewKeyID.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					m_tfNewSecureKeyID.setEnabled(m_rbEnterNewKeyID.isSelected());
					nextButton.setEnabled((m_tfNewSecureKeyID.getText() != null && m_tfNewSecureKeyID.getText()
					    .length() > 0));
				}
			});
			// Evaluates to false here because use-current was just selected, so the new field
			// starts disabled.
			m_tfNewSecureKeyID.setEnabled(m_rbEnterNewKeyID.isSelected());

			m_buttonGroup = new ButtonGroup();
			m_buttonGroup.add(m_rbUseCurrentKeyID);
			m_buttonGroup.add(m_rbEnterNewKeyID);

			constraints.insets = new Insets(5, 0, 5, 0);
			constraints.gridy = 1;
			centerPanel.add(m_rbUseCurrentKeyID, constraints);

			constraints.gridy = 2;
			constraints.insets = new Insets(0, 20, 0, 20);
			centerPanel.add(currentKeyIDlabel, constraints);

			constraints.gridy = 3;
			centerPanel.add(m_tfSecureKeyID, constraints);

			constraints.gridy = 4;
			constraints.insets = new Insets(10, 0, 5, 0);
			centerPanel.add(m_rbEnterNewKeyID, constraints);

			constraints.gridy = 5;
			constraints.insets = new Insets(0, 20, 0, 20);
			centerPanel.add(newKeyIDlabel, constraints);

			constraints.gridy = 6;
			centerPanel.add(m_tfNewSecureKeyID, constraints);

			constraints.gridy = 7;
			JPanel dummySpacer = new JPanel();
			// The spacer takes the panel's preferred width at this point and adds 100 pixels of
			// height below the controls.
			dummySpacer.setPreferredSize(new Dimension(centerPanel.getPreferredSize().width, 100));
			centerPanel.add(dummySpacer, constraints);
		}
		else
		{
			mnemonic = Resource.getResourceMnemonic(Resource.getString("LABEL_SECURE_KEY_ID", "(S)ecurity key identifier:"));
			JLabel newKeyIDlabel = new JLabel(mnemonic[0]);
			newKeyIDlabel.setDisplayedMnemonic(mnemonic[1].charAt(0));
			newKeyIDlabel.setLabelFor(m_tfSecureKeyID);
			constraints.insets = new Insets(5, 0, 5, 0);
			constraints.gridy = 1;
			centerPanel.add(newKeyIDlabel, constraints);

			constraints.gridy = 2;
			constraints.insets = new Insets(0, 0, 0, 0);
			centerPanel.add(m_tfSecureKeyID, constraints);

			constraints.gridy = 3;
			JPanel dummySpacer = new JPanel();
			dummySpacer.setPreferredSize(new Dimension(centerPanel.getPreferredSize().width, 100));
			centerPanel.add(dummySpacer, constraints);
			// Starts disabled in the enable case; the prefill below re-enables it when a non-empty
			// identifier is found.
			nextButton.setEnabled(false);
		}

		// The argument is true when no lock key is assigned and false when one is.
		String keyID = m_adapterHelper.getKeyIDForController(!m_adapterHelper.isLockKeyAssigned());
		if (keyID != null && keyID.length() > 0)
		{
			m_tfSecureKeyID.setText(keyID);
			m_tfSecureKeyID.requestFocus();
			// Selecting the whole prefilled text lets typing replace it outright.
			m_tfSecureKeyID.setSelectionStart(0);
			m_tfSecureKeyID.setSelectionEnd(m_tfSecureKeyID.getText().length());
		}

		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	public void next()
	{
		if (m_adapterHelper.isLockKeyAssigned())
		{
			// The keep-current flag is stored only in the change case, so the map lacks this entry
			// when security is first enabled.
			m_wizardData.put("UseCurrentSecurityKeyID", new Boolean(m_rbUseCurrentKeyID.isSelected()));
			if (m_rbUseCurrentKeyID.isSelected())
				m_wizardData.put("SecurityKeyID", m_tfSecureKeyID.getText());
			else
				m_wizardData.put("SecurityKeyID", m_tfNewSecureKeyID.getText());
		}
		else
			m_wizardData.put("SecurityKeyID", m_tfSecureKeyID.getText());

		// The page is disposed before the next one is shown; the next page holds a reference to it
		// through setPreviousWizardPage for going back.
		this.dispose();
		if (m_securityKeyPage == null)
		{
			m_securityKeyPage = new SecurityKeyPage(m_adapterHelper, m_wizardData);
			m_securityKeyPage.setPreviousWizardPage(this);
			m_securityKeyPage.showWizardPage();
		}
		else
		{
			m_securityKeyPage.pack();
			m_securityKeyPage.setVisible(true);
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

	/**
	 * Recomputes Next from the current field state. Without a lock key it is enabled only when the
	 * main field is non-empty. With one, the first result is overwritten: Next is enabled when
	 * use-current is selected, or when the new field is enabled and non-empty. For example,
	 * enter-new selected with "A1" typed gives true, and enter-new selected with an empty field
	 * gives false.
	 */
	private void enableDisableNextButton()
	{
		boolean enabled = false;
		if (m_tfSecureKeyID.getText() != null && m_tfSecureKeyID.getText().length() > 0)
		{
			enabled = true;
		}
		if (m_adapterHelper.isLockKeyAssigned())
		{
			enabled = m_rbUseCurrentKeyID.isSelected();
			if (m_tfNewSecureKeyID.isEnabled() && m_tfNewSecureKeyID.getText() != null
			    && m_tfNewSecureKeyID.getText().length() > 0)
				enabled = true;
		}
		nextButton.setEnabled(enabled);
	}
}
