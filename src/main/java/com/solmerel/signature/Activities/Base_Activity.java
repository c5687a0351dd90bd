package com.solmerel.signature.Activities;

import app.HostActivity;

/**
 * Base of the document crop and scan screens. It adds nothing to HostActivity.
 */
public class Base_Activity extends HostActivity {
}
