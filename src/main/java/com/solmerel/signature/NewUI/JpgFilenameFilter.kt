/*
 * Accepts names ending in .jpg in any letter case, so "A.JPG" passes while "a.jpeg" does not.
 */
package com.solmerel.signature.NewUI

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

class JpgFilenameFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        val lowerCase = name.lowercase(Locale.getDefault())
        if (lowerCase.endsWith(".jpg")) {
            return true
        }
        return false
    }
}
