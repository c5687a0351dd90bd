/*
 * Holds the split screen's choices as LiveData with starting values RangeMode, ExtractAllPages and
 * CustomRange, so observers see a value before anything is set.
 */
package splitmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import splitoptions.RangeType;
import splitoptions.SplitAction;
import splitoptions.SplitMode;

/** Choices of the split screen. */
public final class SplitViewModel extends ViewModel {
    public final MutableLiveData<SplitMode> splitMode = new MutableLiveData<>(SplitMode.RangeMode);
    public final MutableLiveData<SplitAction> extractAction = new MutableLiveData<>(SplitAction.ExtractAllPages);
    public final MutableLiveData<RangeType> rangeType = new MutableLiveData<>(RangeType.CustomRange);
}
