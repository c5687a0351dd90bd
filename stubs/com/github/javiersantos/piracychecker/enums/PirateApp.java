// Stand-in for PiracyChecker's enums (com.github.javiersantos:piracychecker, not served): an app
// found by a licence check. The in-tree code only names the type.
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {
    public final String name;
    public final String packageName;

    public PirateApp(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
