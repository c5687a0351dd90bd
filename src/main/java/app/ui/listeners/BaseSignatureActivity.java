package app.ui.listeners;

import app.HostActivity;

/**
 * Base of the signature screens (scanner, crop signature, view uri). It adds nothing to HostActivity.
 */
public class BaseSignatureActivity extends HostActivity {
}
