/*
 * Drives the security key ID wizard page through two paths: enabling security on a controller with
 * no lock key, and changing it once a key is set. Each path then checks what the pages write into
 * the shared data map and which key ID the controller reports afterwards. Each test builds a fresh
 * StoreLibrary from the JSON file and an AdapterHelper over it. openIDPage must run before
 * enterSecurityKey, which expects the key page to be showing.
 */
package Wizard.controllerSecurityWizard;

import static GUI.SwingTestSupport.all;
import static GUI.SwingTestSupport.button;
import static GUI.SwingTestSupport.onEdt;
import static GUI.SwingTestSupport.showing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GUIHelper.AdapterHelper;
import SASKernel.LibraryAPI.StoreLibrary;
import SASKernel.SASAdapter.SASAdapter;
import Utils.Resource;

import java.util.HashMap;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SecurityWizardTest {

	private StoreLibrary storeLib;
	private AdapterHelper adapterHelper;
	/**
	 * Raw map the pages fill; the tests read "SecurityKeyID" and "UseCurrentSecurityKeyID" back
	 * from it.
	 */
	private HashMap data = new HashMap();
	private SecurityKeyIDPage idPage;

	@BeforeEach
	void loadController() throws Exception {
		// Reloaded before each test because setSecurityKey keeps the key in memory only, so the
		// key set by one test cannot reach the other.
		storeLib = new StoreLibrary("stubs/controller.json");
		adapterHelper = new AdapterHelper(new SASAdapter(storeLib));
	}

	private void openIDPage() throws Exception {
		idPage = new SecurityKeyIDPage(adapterHelper, data);
		onEdt(idPage::showWizardPage);
	}

	/**
	 * Next stays disabled until a password is typed; after Next the key page must no longer be
	 * showing.
	 */
	private void enterSecurityKey() throws Exception {
		SecurityKeyPage keyPage = showing(SecurityKeyPage.class);
		assertFalse(keyPage.nextButton.isEnabled());
		onEdt(() -> all(keyPage, JPasswordField.class).get(0).setText("Secret#1"));
		onEdt(keyPage.nextButton::doClick);
		assertFalse(keyPage.isShowing());
	}

	@Test
	void enableSecurityWithTheSuggestedOrAnotherKeyID() throws Exception {
		openIDPage();
		JTextField keyID = all(idPage, JTextField.class).get(0);
		assertEquals(Resource.getString("ENABLE_DRIVE_SECURITY_ENTER_SECURITY_KEY_ID_WIZARD_PAGE_TITLE"), idPage.getTitle());
		assertEquals("RAIDCTRL0-KEYID-0001", keyID.getText());
		assertTrue(idPage.nextButton.isEnabled());
		// Clearing the ID disables Next, so an empty key ID can't be submitted.
		onEdt(() -> keyID.setText(""));
		assertFalse(idPage.nextButton.isEnabled());
		onEdt(() -> keyID.setText("MyKeyID"));
		onEdt(idPage.nextButton::doClick);
		assertEquals("MyKeyID", data.get("SecurityKeyID"));

		SecurityKeyPage keyPage = showing(SecurityKeyPage.class);
		// Going back must return the same page instance with the typed ID kept.
		onEdt(() -> button(keyPage, "< Back").doClick());
		assertSame(idPage, showing(SecurityKeyIDPage.class));
		assertEquals("MyKeyID", keyID.getText());
		onEdt(idPage.nextButton::doClick);
		enterSecurityKey();
		assertTrue(adapterHelper.isLockKeyAssigned());
		assertEquals("MyKeyID", adapterHelper.getKeyIDForController(false));
	}

	@Test
	void changeSecurityKeepsOrReplacesTheCurrentKeyID() throws Exception {
		// Setting a lock key first makes the page take the change path: a different title, a
		// read-only current ID and a second field for a new ID.
		storeLib.setSecurityKey("OldKeyID", "Secret#0");
		openIDPage();
		JTextField currentKeyID = all(idPage, JTextField.class).get(0);
		JTextField newKeyID = all(idPage, JTextField.class).get(1);

		assertEquals(Resource.getString("CHANGE_DRIVE_SECURITY_ENTER_SECURITY_KEY_ID_WIZARD_PAGE_TITLE"), idPage.getTitle());
		assertEquals("OldKeyID", currentKeyID.getText());
		assertFalse(currentKeyID.isEditable());
		assertTrue(idPage.nextButton.isEnabled());
		// Choosing a new ID while its field is empty disables Next; going back to the existing ID
		// enables it again.
		onEdt(() -> button(idPage, "Enter a new security key identifier").doClick());
		assertFalse(idPage.nextButton.isEnabled());
		onEdt(() -> button(idPage, "Use the existing security key identifier.").doClick());
		assertTrue(idPage.nextButton.isEnabled());
		onEdt(() -> button(idPage, "Enter a new security key identifier").doClick());
		onEdt(() -> newKeyID.setText("NewKeyID"));
		assertTrue(idPage.nextButton.isEnabled());
		onEdt(idPage.nextButton::doClick);
		assertEquals(Boolean.FALSE, data.get("UseCurrentSecurityKeyID"));
		assertEquals("NewKeyID", data.get("SecurityKeyID"));
		enterSecurityKey();
		assertEquals("NewKeyID", adapterHelper.getKeyIDForController(false));
	}
}
