package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.imagestopdf.MarginMode;
import app.imagestopdf.OrientationType;
import app.imagestopdf.PageSize;

/**
 * Page options of the images-to-PDF screen. The option clicks set marginMode and orientation;
 * the screen observes them through the LiveData views below under the names it uses:
 * orientationLive carries the margin, resultLive the orientation, marginLive the page size.
 */
public final class ImageToPdfViewModel extends ViewModel {
    public final MutableLiveData<MarginMode> marginMode = new MutableLiveData<>();
    public final MutableLiveData<OrientationType> orientation = new MutableLiveData<>();
    public final MutableLiveData<PageSize> pageSize = new MutableLiveData<>();

    public final LiveData<MarginMode> orientationLive = marginMode;
    public final LiveData<OrientationType> resultLive = orientation;
    public final LiveData<PageSize> marginLive = pageSize;
}
