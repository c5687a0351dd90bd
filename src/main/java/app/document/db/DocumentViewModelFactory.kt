/*
 * Supplies ViewModelProvider with DocumentViewModel instances bound to a given DAO and documentId,
 * which the default factory cannot pass in.
 */
package app.document.db

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DocumentViewModelFactory(
    private val dataSource: DocumentDao,
    private val documentId: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails with IllegalArgumentException; the unchecked cast holds
        // because of the isAssignableFrom test.
        if (modelClass.isAssignableFrom(DocumentViewModel::class.java)) {
            return DocumentViewModel(
                dataSource,
                documentId
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
