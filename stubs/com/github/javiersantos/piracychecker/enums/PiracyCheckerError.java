// Stand-in for PiracyChecker's enums (com.github.javiersantos:piracychecker, not served): the error a
// licence check reports. The in-tree code only names the type.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    NOT_LICENSED
}
