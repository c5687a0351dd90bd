/*
 * An empty subclass of HostActivity that adds no members or behavior of its own.
 */
package app.ui.listeners;

import app.HostActivity;

public class BaseClickHandler extends HostActivity {
}
