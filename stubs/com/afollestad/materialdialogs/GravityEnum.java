// Stand-in for material-dialogs' com.afollestad.materialdialogs.GravityEnum (see MaterialDialog.java here).
package com.afollestad.materialdialogs;

public enum GravityEnum {
    START,
    CENTER,
    END
}
