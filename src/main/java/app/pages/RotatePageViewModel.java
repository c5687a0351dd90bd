package app.pages;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the rotate screen: the rotation chosen with the rotate buttons, and the result of the
 * last save ("Successful", "notfound" or null).
 */
public final class RotatePageViewModel extends ViewModel {
    public final MutableLiveData<Integer> rotationLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> liveData = new MutableLiveData<>();
}
