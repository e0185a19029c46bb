/*
 * Gives each security wizard page the same frame: an empty centerPanel that the page fills, with
 * Back, Next and Cancel buttons below it. Next calls the page's next. Back disposes this page and
 * shows the page set by setPreviousWizardPage, and that call must come first, since Back starts
 * disabled.
 */
package Wizard.controllerSecurityWizard;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;

import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The base dialog of the drive security wizard's pages: a page fills centerPanel in
 * showWizardPage, above the Back, Next and Cancel buttons, and goes on in next. The pages share
 * the wizard data.
 */
public abstract class EnableAndChangeSecurityWizard extends VivaldiBaseDialog
{
	protected AdapterHelper		m_adapterHelper		= null;
	/**
	 * The same map is handed from page to page, so a value one page puts in it is seen by the next
	 * page.
	 */
	protected HashMap			m_wizardData		= null;
	protected JPanel			centerPanel			= new JPanel();
	protected JButton			nextButton			= new JButton(Resource.getString("NEXT_BUTTON"));

	private JButton							m_backButton	= new JButton(Resource.getString("BACK_BUTTON"));
	private EnableAndChangeSecurityWizard	m_previousPage	= null;

	public EnableAndChangeSecurityWizard(AdapterHelper adapterHelper, HashMap data)
	{
		m_adapterHelper = adapterHelper;
		m_wizardData = data;

		m_backButton.setEnabled(false);
		m_backButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
				// Back is enabled only while a previous page is set, so this line is never reached
				// with null.
				m_previousPage.setVisible(true);
			}
		});
		nextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				next();
			}
		});
		JButton cancelButton = new JButton(Resource.getString("CANCEL_BUTTON"));
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(m_backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(cancelButton);
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	public void setPreviousWizardPage(EnableAndChangeSecurityWizard page)
	{
		m_previousPage = page;
		// Passing null turns Back off again.
		m_backButton.setEnabled(page != null);
	}

	public abstract void showWizardPage();

	public abstract void next();
}
