/*
 * Keeps LiveData of one document and its pages across configuration changes, for a documentId
 * fixed at construction.
 */
package app.document.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class DocumentViewModel(private val documentDao: DocumentDao, documentId: Int) : ViewModel() {
    val documentLiveData: LiveData<DocumentWithPages> =
        documentDao.observeDocument(documentId)
}
