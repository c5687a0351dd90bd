/*
 * Pairs a generated PDF's path with its source document's path.
 */
package com.solmerel.signature.doc2pdf

import androidx.annotation.Keep

@Keep
data class DataResponse(
    val pdf_path: String,
    val document_path: String
) {
    /**
     * Prints both paths quoted, e.g. Response{pdf_path='a.pdf', document_path='a.docx'}.
     */
    override fun toString(): String {
        return "Response{" +
                "pdf_path='" + pdf_path + '\'' +
                ", document_path='" + document_path + '\'' +
                '}'
    }
}
