package com.solmerel.signature.FontsFromServer.models;

/**
 * Answers of the document service.
 */
public class Category {

    /** A converted document ready for download at pdf_path. */
    public static class DataResponse {
        private String pdf_path;

        public String getPdf_path() {
            return pdf_path;
        }

        public void setPdf_path(String pdf_path) {
            this.pdf_path = pdf_path;
        }
    }
}
