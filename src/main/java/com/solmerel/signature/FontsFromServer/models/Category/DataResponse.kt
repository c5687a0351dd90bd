/*
 * Holds five non-null string fields of a response; toString prints each one quoted, in declaration
 * order, inside Response{...}.
 */
package com.solmerel.signature.FontsFromServer.models.Category

import com.google.errorprone.annotations.Keep

@Keep
data class DataResponse(
val pdf_path: String,
 val document_path: String,
         val input_filename: String,
 val output_filename: String,

val file_path: String
) {
    override fun toString(): String {
        return "Response{pdf_path='$pdf_path', document_path='$document_path', input_filename='$input_filename', output_filename='$output_filename', file_path='$file_path'}"
    }
}
